// Stand-in for the FancyCoverFlow library (not on Maven Central): a small cover flow on android.widget.Gallery
// that shrinks and fades items as they move away from the centre. Items use FancyCoverFlow.LayoutParams
// (inherited from Gallery).
package at.technikum.mti.fancycoverflow;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Transformation;

@SuppressWarnings("deprecation")
public class FancyCoverFlow extends android.widget.Gallery {

	/**
	 * Side scale and alpha are fixed and nothing rotates here, unlike the library, whose
	 * unselected scale, alpha and maximum rotation can be set.
	 */
	private static final float SIDE_SCALE = 0.75f;
	private static final float SIDE_ALPHA = 0.5f;

	public FancyCoverFlow(Context context) {
		super(context);
		setStaticTransformationsEnabled(true);
	}

	public FancyCoverFlow(Context context, AttributeSet attrs) {
		super(context, attrs);
		setStaticTransformationsEnabled(true);
	}

	@Override
	protected boolean getChildStaticTransformation(View child, Transformation t) {
		int centre = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2;
		int childCentre = child.getLeft() + child.getWidth() / 2;
		// 0 at the centre, 1 once the item is a full item width away.
		float away = Math.min(1f, Math.abs(childCentre - centre) / (float) Math.max(1, child.getWidth()));
		float scale = 1f - (1f - SIDE_SCALE) * away;

		t.clear();
		t.setTransformationType(Transformation.TYPE_BOTH);
		t.setAlpha(1f - (1f - SIDE_ALPHA) * away);
		t.getMatrix().setScale(scale, scale, child.getWidth() / 2f, child.getHeight() / 2f);
		return true;
	}
}
