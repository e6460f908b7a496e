/*
 * Stand-in for the skin-support library's SkinCompatSupportable (skin.support.widget): a view that
 * re-reads its resources for the current skin when applySkin() is called.
 */
package skin.support.widget;

public interface SkinCompatSupportable {

    void applySkin();
}
