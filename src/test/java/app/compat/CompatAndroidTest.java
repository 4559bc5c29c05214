/*
 * Robolectric tests for the compat helpers that touch Android types: parent-activity lookup,
 * parcel round trips, application-context conversion and GL matrix transforms. Each test builds
 * framework objects in the simulated runtime and checks the helper's output against them, so the
 * helpers run against real Android classes rather than mocks.
 */
package app.compat;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.companion.virtual.VirtualDeviceManager;
import android.companion.virtual.VirtualDeviceParams;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.opengl.Matrix;
import android.os.Bundle;
import android.os.Parcel;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CompatAndroidTest {
  /**
   * The simulated application; its package manager is where the test activities are registered.
   */
  private final Application app = RuntimeEnvironment.getApplication();

  @Test
  public void parentActivityNameIsDeclaredElseFromMetadata() {
    // Child declares a parent directly, so its metadata value a.Ignored must lose; Other declares
    // none, so its metadata value .Home is used.
    addActivity("a.Child", "a.Parent", "a.Ignored");
    addActivity("a.Other", null, ".Home");
    assertEquals("a.Parent", parentOf("a.Child"));
    // A metadata name that starts with a dot is resolved against the package name, giving the
    // package name followed by .Home.
    assertEquals(app.getPackageName() + ".Home", parentOf("a.Other"));
    // An activity never registered with the package manager makes the lookup throw
    // IllegalArgumentException.
    assertThrows(IllegalArgumentException.class, () -> parentOf("a.Unknown"));
  }

  /**
   * Registers an activity with the shadow package manager, with a declared parent and a metadata
   * parent, either of which may be null.
   */
  private void addActivity(String name, String parent, String metadataParent) {
    ActivityInfo info = new ActivityInfo();
    info.packageName = app.getPackageName();
    info.name = name;
    info.parentActivityName = parent;
    info.metaData = new Bundle();
    info.metaData.putString("android.support.PARENT_ACTIVITY", metadataParent);
    shadowOf(app.getPackageManager()).addOrUpdateActivity(info);
  }

  /**
   * Builds the activity without starting it; the intent names the class, so the lookup reads that
   * class's registered ActivityInfo.
   */
  private String parentOf(String name) {
    Intent intent = new Intent().setClassName(app, name);
    Activity activity = Robolectric.buildActivity(Activity.class, intent).get();
    return ActivityUtils.getParentActivityName(activity);
  }

  @Test
  public void parcelsReadBackTheirValuesAndNulls() {
    // All six objects are written back to back into one parcel, then read in the same order.
    Parcel parcel = Parcel.obtain();
    new AppInfoParcel("App", "a.b", "1.0", "store", "sig", new IconInfo(), new IconInfo())
        .writeToParcel(parcel, 0);
    // Null strings and null nested objects must come back as null, not as empty values.
    new AppInfoParcel(null, "a.b", null, null, null, null, null).writeToParcel(parcel, 0);
    new ManifestDataParcel(new ManifestHeader(), "name", "text",
        new ManifestEntry[] {new ManifestEntry(), null}, new ManifestItem[0],
        new String[] {"tag", null}, new ManifestLink[] {new ManifestLink()})
        .writeToParcel(parcel, 0);
    // Every field is null here, including the arrays, so a null array must read back as null while
    // the empty items array above reads back with length 0.
    new ManifestDataParcel(null, null, null, null, null, null, null).writeToParcel(parcel, 0);
    CoordinatePair pair = new CoordinatePair();
    pair.lat = 1.5;
    pair.lng = -2.25;
    pair.writeToParcel(parcel, 0);
    LabeledIntParcel labeled = new LabeledIntParcel();
    labeled.value = 7;
    labeled.label = "seven";
    labeled.writeToParcel(parcel, 0);
    // Rewind to the start before reading.
    parcel.setDataPosition(0);

    // Read in the same order: each block must end where the next one starts.
    AppInfoParcel info = AppInfoParcel.CREATOR.createFromParcel(parcel);
    assertEquals(List.of("App", "a.b", "1.0", "store", "sig"),
        List.of(info.appName, info.packageName, info.versionName, info.installer, info.signature));
    assertTrue(info.primaryIcon instanceof IconInfo && info.secondaryIcon instanceof IconInfo);
    info = AppInfoParcel.CREATOR.createFromParcel(parcel);
    assertEquals(Arrays.asList(null, "a.b", null, null, null, null, null),
        Arrays.asList(info.appName, info.packageName, info.versionName, info.installer,
            info.signature, info.primaryIcon, info.secondaryIcon));
    ManifestDataParcel data = ManifestDataParcel.CREATOR.createFromParcel(parcel);
    assertTrue(data.header instanceof ManifestHeader);
    assertEquals(List.of("name", "text"), List.of(data.name, data.description));
    assertTrue(data.entries.length == 2 && data.entries[0] != null && data.entries[1] == null);
    assertEquals(0, data.items.length);
    assertArrayEquals(new String[] {"tag", null}, data.tags);
    assertTrue(data.links.length == 1 && data.links[0] != null);
    data = ManifestDataParcel.CREATOR.createFromParcel(parcel);
    assertEquals(Arrays.asList(null, null, null, null, null, null, null), Arrays.asList(
        data.header, data.name, data.description, data.entries, data.items, data.tags, data.links));
    pair = CoordinatePair.CREATOR.createFromParcel(parcel);
    assertEquals(List.of(1.5, -2.25), List.of(pair.lat, pair.lng));
    labeled = LabeledIntParcel.CREATOR.createFromParcel(parcel);
    assertEquals(List.of(7, "seven"), List.of(labeled.value, labeled.label));
    // No bytes left over shows each reader consumed exactly what its writer wrote.
    assertEquals(0, parcel.dataAvail());
  }

  @Test
  public void applicationContextKeepsTheCallersDeviceAndAttributionTag() {
    // A virtual device gives a device id other than the default, so keeping it can be observed.
    int deviceId = app.getSystemService(VirtualDeviceManager.class)
        .createVirtualDevice(1, new VirtualDeviceParams.Builder().build()).getDeviceId();
    Configuration config = new Configuration(app.getResources().getConfiguration());
    // A font scale of 2 marks the caller's own configuration, which the result must not carry.
    config.fontScale = 2f;
    Context caller = app.createConfigurationContext(config)
        .createDeviceContext(deviceId).createAttributionContext("tag");
    Context result = ContextUtils.toApplicationContext(caller);
    assertEquals("tag", result.getAttributionTag());
    assertEquals(deviceId, result.getDeviceId());
    // Built on the application context, so without the caller's own configuration.
    assertEquals(1f, result.getResources().getConfiguration().fontScale, 0f);
    // Passing the application itself returns that very instance.
    assertSame(app, ContextUtils.toApplicationContext(app));
  }

  @Test
  public void matrixRotatesAboutTheCenterAndFlipsVertically() {
    float[] matrix = new float[16];
    Matrix.setIdentityM(matrix, 0);
    // Rotating 90 degrees about the texture centre (0.5, 0.5) moves the offset (0.5, 0) to (0,
    // 0.5), so the point (1, 0.5) lands on (0.5, 1).
    MatrixUtils.rotateAboutCenter(matrix, 90);
    assertMaps(matrix, 1f, 0.5f, 0.5f, 1f);
    Matrix.setIdentityM(matrix, 0);
    // The flip maps y to 1 - y and leaves x alone, so (0.3, 0.2) goes to (0.3, 0.8).
    MatrixUtils.flipVertically(matrix);
    assertMaps(matrix, 0.3f, 0.2f, 0.3f, 0.8f);
  }

  /**
   * Multiplies the point (x, y, 0, 1) by the matrix and compares the result within 1e-5.
   */
  private static void assertMaps(float[] matrix, float x, float y, float toX, float toY) {
    float[] out = new float[4];
    Matrix.multiplyMV(out, 0, matrix, 0, new float[] {x, y, 0, 1}, 0);
    assertArrayEquals(new float[] {toX, toY, 0, 1}, out, 1e-5f);
  }
}
