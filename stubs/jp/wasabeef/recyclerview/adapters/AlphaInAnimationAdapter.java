// Stand-in for recyclerview-animators' AlphaInAnimationAdapter (jp.wasabeef.recyclerview.adapters, jp.wasabeef:
// recyclerview-animators), whose served versions are AndroidX-only: items fade in as they are bound.
package jp.wasabeef.recyclerview.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class AlphaInAnimationAdapter extends AnimationAdapter {

    public AlphaInAnimationAdapter(RecyclerView.Adapter<? extends RecyclerView.ViewHolder> adapter) {
        super(adapter);
    }

    @Override
    protected void animate(View itemView, int duration) {
        itemView.setAlpha(0f);
        itemView.animate().alpha(1f).setDuration(duration).start();
    }
}
