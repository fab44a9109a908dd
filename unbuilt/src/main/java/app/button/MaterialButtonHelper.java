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

import j4.e0_2;
import j4.y_2;

import java.util.WeakHashMap;

import nd.g_2;
import nd.j_2;
import nd.n_2;

public class MaterialButtonHelper {
    public final MaterialButton materialButton;
    public j_2 shapeAppearanceModel;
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
    public boolean isBackgroundOverwritten = false;
    public boolean isSupportMinTouchTargetSize = false;
    public boolean shouldDrawSurfaceColorStroke = false;

    public MaterialButtonHelper(MaterialButton button, j_2 shapeAppearanceModel) {
        this.materialButton = button;
        this.shapeAppearanceModel = shapeAppearanceModel;
    }

    /**
     * Builds a RippleDrawable over an InsetDrawable over a two-layer LayerDrawable. findLayer and
     * getContentLayer depend on exactly this nesting.
     */
    public final void createBackground() {
        MaterialButton mb = this.materialButton;
        g_2 cd = new g_2(this.shapeAppearanceModel);
        cd.o(this.materialButton.getContext());
        c4.a_2.b_2.h(cd, this.ctStr);
        PorterDuff.Mode pt = this.ptMode;
        if (pt != null) {
            c4.a_2.b_2.i(cd, pt);
        }
        cd.t(this.strokeWidth, this.ctSt);
        g_2 cd1 = new g_2(this.shapeAppearanceModel);
        // Tint 0 is fully transparent, and the stroke color is 0 unless a surface-color stroke is
        // requested.
        cd1.setTint(0);
        cd1.s(this.strokeWidth, this.shouldDrawSurfaceColorStroke ? FlowUtils.resolveAttrColor(this.materialButton, R.attr.colorSurface) : 0);
        Drawable mk = new g_2(this.shapeAppearanceModel);
        this.Dr = mk;
        c4.a_2.b_2.g(mk, -1);
        ColorStateList rippleColor = ld.a_2.a(this.ctS);
        // Layer order matters: index 0 is the surface layer, index 1 the background drawn above
        // it.
        LayerDrawable layers = new LayerDrawable(new Drawable[]{cd1, cd});
        InsetDrawable id = new InsetDrawable(layers, this.insetLeft, this.insetTop, this.insetRight, this.insetBottom);
        // LD must be assigned before getBackgroundLayer runs below, or elevation would go to the
        // previous layer or to none.
        mb.setInternalBackground(this.LD = new RippleDrawable(rippleColor, id, this.Dr));
        g_2 cd2 = this.getBackgroundLayer();
        if (cd2 != null) {
            cd2.p(this.elevation);
        }
    }

    public final void refreshColors() {
        // Both lookups return null until createBackground has run. The surface stroke is refreshed
        // only when the background layer exists.
        g_2 cd = this.getBackgroundLayer();
        g_2 cd1 = this.getSurfaceLayer();
        if (cd != null) {
            cd.t(this.strokeWidth, this.ctSt);
            if (cd1 != null) {
                cd1.s(this.strokeWidth, this.shouldDrawSurfaceColorStroke ? FlowUtils.resolveAttrColor(this.materialButton, R.attr.colorSurface) : 0);
            }
        }
    }

    // Changes the top and bottom insets and shifts the padding by the difference.
    public final void updatePadding(int top, int bottom) {
        MaterialButton mb = this.materialButton;
        WeakHashMap<View, e0_2> D = y_2.a;
        int s = y_2.e_2.f(mb);
        int m = this.materialButton.getPaddingTop();
        int u = y_2.e_2.e(this.materialButton);
        int p = this.materialButton.getPaddingBottom();

        // Old insets are saved before being overwritten so the padding shifts by the difference.
        // For example, padding top 10, old inset 4 and new inset 6 give 12.
        int qfullHeight = this.insetTop;
        int qfullWidth = this.insetBottom;
        this.insetBottom = bottom;
        this.insetTop = top;
        // With an overwritten background the insets are still stored and the padding still shifts,
        // but no drawable is rebuilt.
        if (!this.isBackgroundOverwritten) {
            createBackground();
        }

        y_2.e_2.k(this.materialButton, s, m + top - qfullHeight, u, p + bottom - qfullWidth);
    }

    // Inside the inset, layer 0 is the surface stroke and layer 1 the background.
    public final g_2 findLayer(boolean surface) {
        // The casts hold only for the layer tree that createBackground sets on LD.
        if (this.LD != null && this.LD.getNumberOfLayers() > 0) {
            return (g_2) ((LayerDrawable) ((InsetDrawable) this.LD.getDrawable(0)).getDrawable()).getDrawable(!surface ? 1 : 0);
        } else {
            return null;
        }
    }

    public final g_2 getSurfaceLayer() {
        return this.findLayer(true);
    }

    public g_2 getBackgroundLayer() {
        return this.findLayer(false);
    }

    /**
     * Takes layer 2 when the ripple has three or more layers, otherwise layer 1.
     */
    public n_2 getContentLayer() {
        return this.LD != null && this.LD.getNumberOfLayers() > 1
                ? (n_2) (this.LD.getNumberOfLayers() > 2 ? (n_2) this.LD.getDrawable(2) : (n_2) this.LD.getDrawable(1))
                : null;
    }

    public void setShapeAppearance(j_2 shapeAppearance) {
        // The model is stored first so a later createBackground also uses it. Each layer is
        // updated only if present.
        this.shapeAppearanceModel = shapeAppearance;
        if (this.getBackgroundLayer() != null) {
            g_2 background = this.getBackgroundLayer();
            background.j.a = shapeAppearance;
            background.invalidateSelf();
        }

        if (this.getSurfaceLayer() != null) {
            g_2 surface = this.getSurfaceLayer();
            surface.j.a = shapeAppearance;
            surface.invalidateSelf();
        }

        if (this.getContentLayer() != null) {
            this.getContentLayer().setShapeAppearanceModel(shapeAppearance);
        }
    }
}
