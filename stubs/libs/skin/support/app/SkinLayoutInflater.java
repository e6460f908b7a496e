/*
 * Stand-in for the skin-support library's SkinLayoutInflater (skin.support.app): makes a view for
 * a tag name while a layout is inflated, or returns null to leave it to the others.
 */
package skin.support.app;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;

public interface SkinLayoutInflater {

    View createView(@NonNull Context context, String name, @NonNull AttributeSet attrs);
}
