package androidx.profileinstaller;

/** Stand-in for AndroidX's profile installer start-up class, which no reachable registry serves. */
public final class ProfileInstallerInitializer {
}
