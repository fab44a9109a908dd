/*
 * Builds and later edits a MaterialButton's background. The background is a RippleDrawable whose
 * content is an InsetDrawable around a two-layer LayerDrawable, with a transparent fill carrying
 * the surface stroke beneath the tinted background shape, and whose mask is a third shape. The
 * inset, stroke, tint and elevation fields must be set before createBackground reads them. LD
 * keeps the ripple, and the layer getters walk that exact nesting, so restroking, reshaping or
 * changing insets all depend on createBackground having run first.
 */
package app.button;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;
import android.view.View;

import app.flow.FlowUtils;

import com.google.android.material.button.MaterialButton;
import com.garbetor.syc.R;

import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;

import java.util.WeakHashMap;

import com.google.android.material.ripple.RippleUtils;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.google.android.material.shape.Shapeable;

public class MaterialButtonHelper {
    public final MaterialButton materialButton;
    public ShapeAppearanceModel shapeAppearanceModel;
    public int insetTop;
    public int insetBottom;
    public int insetLeft;
    public int insetRight;
    public int cornerRadius;
    public int strokeWidth;
    public PorterDuff.Mode ptMode;
    public ColorStateList ctStr;
    public ColorStateList ctSt;
    public ColorStateList ctS;
    public Drawable Dr;
    public boolean bool;
    public LayerDrawable LD;
    public int elevation;
    /**
     * When true, updatePadding leaves the current background in place instead of rebuilding it.
     */
    public boolean isBackgroundOverwritten = false;
    public boolean isSupportMinTouchTargetSize = false;
    public boolean shouldDrawSurfaceColorStroke = false;

    public MaterialButtonHelper(MaterialButton button, ShapeAppearanceModel shapeAppearanceModel) {
        this.materialButton = button;
        this.shapeAppearanceModel = shapeAppearanceModel;
    }

    /**
     * Reads the current field values once, so later field changes take effect only after another
     * call or through refreshColors and setShapeAppearance.
     */
    public final void createBackground() {
        MaterialButton mb = this.materialButton;
        MaterialShapeDrawable cd = new MaterialShapeDrawable(this.shapeAppearanceModel);
        cd.initializeElevationOverlay(this.materialButton.getContext());
        DrawableCompat.setTintList(cd, this.ctStr);
        PorterDuff.Mode pt = this.ptMode;
        if (pt != null) {
            DrawableCompat.setTintMode(cd, pt);
        }
        cd.setStroke(this.strokeWidth, this.ctSt);
        MaterialShapeDrawable cd1 = new MaterialShapeDrawable(this.shapeAppearanceModel);
        cd1.setTint(0);
        cd1.setStroke(this.strokeWidth, this.shouldDrawSurfaceColorStroke ? FlowUtils.resolveAttrColor(this.materialButton, R.attr.colorSurface) : 0);
        Drawable mk = new MaterialShapeDrawable(this.shapeAppearanceModel);
        this.Dr = mk;
        // -1 as an ARGB int is opaque white, so the mask covers the whole shape.
        DrawableCompat.setTint(mk, -1);
        ColorStateList rippleColor = RippleUtils.sanitizeRippleDrawableColor(this.ctS);
        // Putting cd1 first draws the surface stroke under the background shape.
        LayerDrawable layers = new LayerDrawable(new Drawable[]{cd1, cd});
        InsetDrawable id = new InsetDrawable(layers, this.insetLeft, this.insetTop, this.insetRight, this.insetBottom);
        mb.setInternalBackground(this.LD = new RippleDrawable(rippleColor, id, this.Dr));
        // Elevation is applied only after LD is assigned above, since getBackgroundLayer reads
        // through LD.
        MaterialShapeDrawable cd2 = this.getBackgroundLayer();
        if (cd2 != null) {
            cd2.setElevation(this.elevation);
        }
    }

    public final void refreshColors() {
        MaterialShapeDrawable cd = this.getBackgroundLayer();
        MaterialShapeDrawable cd1 = this.getSurfaceLayer();
        // The surface stroke is refreshed only when the background layer also exists, which holds
        // after createBackground.
        if (cd != null) {
            cd.setStroke(this.strokeWidth, this.ctSt);
            if (cd1 != null) {
                cd1.setStroke(this.strokeWidth, this.shouldDrawSurfaceColorStroke ? FlowUtils.resolveAttrColor(this.materialButton, R.attr.colorSurface) : 0);
            }
        }
    }

    // Changes the top and bottom insets and shifts the padding by the difference.
    public final void updatePadding(int top, int bottom) {
        MaterialButton mb = this.materialButton;
        WeakHashMap<View, ViewPropertyAnimatorCompat> D = null;
        int s = ViewCompat.getPaddingStart(mb);
        int m = this.materialButton.getPaddingTop();
        int u = ViewCompat.getPaddingEnd(this.materialButton);
        int p = this.materialButton.getPaddingBottom();

        // The old insets are saved before the new ones are written, because createBackground reads
        // the fields. Example: insetTop 6, paddingTop 10 and a new top of 8 give paddingTop 10 + 8
        // - 6 = 12, so the padding tracks the inset change.
        int qfullHeight = this.insetTop;
        int qfullWidth = this.insetBottom;
        this.insetBottom = bottom;
        this.insetTop = top;
        if (!this.isBackgroundOverwritten) {
            createBackground();
        }

        ViewCompat.setPaddingRelative(this.materialButton, s, m + top - qfullHeight, u, p + bottom - qfullWidth);
    }

    // Inside the inset, layer 0 is the surface stroke and layer 1 the background.
    public final MaterialShapeDrawable findLayer(boolean surface) {
        // The casts assume LD was built by createBackground; any other drawable nesting throws
        // ClassCastException.
        if (this.LD != null && this.LD.getNumberOfLayers() > 0) {
            return (MaterialShapeDrawable) ((LayerDrawable) ((InsetDrawable) this.LD.getDrawable(0)).getDrawable()).getDrawable(!surface ? 1 : 0);
        } else {
            return null;
        }
    }

    public final MaterialShapeDrawable getSurfaceLayer() {
        return this.findLayer(true);
    }

    public MaterialShapeDrawable getBackgroundLayer() {
        return this.findLayer(false);
    }

    public Shapeable getContentLayer() {
        // For the ripple that createBackground builds, with content at index 0 and mask at index
        // 1, this returns the mask shape.
        return this.LD != null && this.LD.getNumberOfLayers() > 1
                ? (Shapeable) (this.LD.getNumberOfLayers() > 2 ? (Shapeable) this.LD.getDrawable(2) : (Shapeable) this.LD.getDrawable(1))
                : null;
    }

    public void setShapeAppearance(ShapeAppearanceModel shapeAppearance) {
        // The new model is kept for future createBackground calls and is also pushed into each
        // existing layer; getters that return null are skipped.
        this.shapeAppearanceModel = shapeAppearance;
        if (this.getBackgroundLayer() != null) {
            MaterialShapeDrawable background = this.getBackgroundLayer();
            background.setShapeAppearanceModel(shapeAppearance);
            background.invalidateSelf();
        }

        if (this.getSurfaceLayer() != null) {
            MaterialShapeDrawable surface = this.getSurfaceLayer();
            surface.setShapeAppearanceModel(shapeAppearance);
            surface.invalidateSelf();
        }

        if (this.getContentLayer() != null) {
            this.getContentLayer().setShapeAppearanceModel(shapeAppearance);
        }
    }
}
