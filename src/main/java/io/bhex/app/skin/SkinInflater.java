/*
 * Maps the fully qualified view name "io.bhex.app.view.TopBar" in inflated layouts to a new TopBar
 * built with the given context and attributes. Every other name produces null.
 */
package io.bhex.app.skin;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;

import io.bhex.app.view.TopBar;

import skin.support.app.SkinLayoutInflater;

public class SkinInflater implements SkinLayoutInflater {

    @Override
    public View createView(@NonNull Context context, String name, @NonNull AttributeSet attrs) {
        View view = null;
        // The switch on the name's hash only narrows the match. The equals check confirms it,
        // because two different strings can share a hash code.
        switch (name.hashCode()) {
            case 1879384333: {
                if (name.equals("io.bhex.app.view.TopBar")) {
                    view = new TopBar(context, attrs);
                }
            }
        }
        return view;
    }
}
