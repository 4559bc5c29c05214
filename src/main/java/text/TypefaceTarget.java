/*
 * Declares one callback that receives a Typeface once it is available.
 */
package text;

import android.graphics.Typeface;

public interface TypefaceTarget {

    void onTypefaceReady(Typeface typeface);
}
