/*
 * Evaluates float animation values by passing the linear interpolation to a FloatEvaluator that
 * each instance creates for itself, then adjusting that evaluator's result.
 */
package fab;

import android.animation.FloatEvaluator;
import android.animation.TypeEvaluator;

import com.google.android.material.floatingactionbutton.FloatingActionButtonImpl;

// Interpolates floats, snapping results below 0.1 to zero.
public class ThresholdFloatEvaluator
    implements TypeEvaluator
{

    @Override
    public Object evaluate(float f, Object obj, Object obj1)
    {
        // Both endpoints must be Float, or these casts throw ClassCastException.
        obj = (Float)obj;
        obj1 = (Float)obj1;
        f = evaluator.evaluate(f, ((Number) (obj)), ((Number) (obj1))).floatValue();
        // Negative results are also below 0.1, so they come out as zero too; for example, fraction
        // 0.5 from 0 to 0.15 gives 0.075, which is returned as 0.
        if (f < 0.1F)
        {
            return Float.valueOf(0.0F);
        } else
        {
            return Float.valueOf(f);
        }
    }

    public FloatEvaluator evaluator;

    public ThresholdFloatEvaluator(FloatingActionButtonImpl impl)
    {
        super();
        evaluator = new FloatEvaluator();
    }
}
