package api30;

import android.content.Context;

/** The attribution calls of {@link Context}, from API 30. */
public abstract class AttributionApi {

    public static String getAttributionTag(Context context) {
        return context.getAttributionTag();
    }

    public static Context createAttributionContext(Context context, String attributionTag) {
        return context.createAttributionContext(attributionTag);
    }
}
