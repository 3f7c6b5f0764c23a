/*
 * Starts one batch of RecyclerView item animations for its owner and then drops the batch. Type 0
 * walks ChangeInfo records and animates each item's translation back to zero over
 * owner.moveDuration; other types fade each holder's view to full opacity over owner.addDuration.
 * Each holder is added to the owner's running set, moveAnimations or addAnimations, before its
 * animation starts, and a listener built with the owner receives it.
 */
package unnamed;

import android.view.View;
import android.view.ViewPropertyAnimator;

import java.util.ArrayList;
import java.util.Iterator;

public final class ItemAnimationRunnable implements Runnable {
    public final AnimationManager owner;
    public final ArrayList items;
    public final int type;

    public ItemAnimationRunnable(AnimationManager dispatcher, ArrayList items, int type) {
        super();
        this.type = type;
        this.owner = dispatcher;
        this.items = items;
    }

    @Override
    public final void run() {
        ArrayList items;
        Iterator iterator;
        AnimationManager owner;
        // Type 0 runs the pending moves, any other type the pending additions
        switch(type) {
            case 0:
                owner = this.owner;
                iterator = this.items.iterator();
                while(true) {
                    boolean hasNext = iterator.hasNext();
                    if (!hasNext) {
                        break;
                    }
                    Object element = iterator.next();
                    ChangeInfo changeInfo = (ChangeInfo)element;
                    androidx.recyclerview.widget.o itemHolder = changeInfo.holder;
                    int fromX = changeInfo.fromLeft;
                    int fromY = changeInfo.fromTop;
                    int toX = changeInfo.toLeft;
                    int toY = changeInfo.toTop;
                    View view = itemHolder.a;
                    int deltaX = toX - fromX;
                    int deltaY = toY - fromY;
                    // Only axes that moved are animated, e.g. going from (0,10) to (0,40) gives
                    // deltaX 0 and deltaY 30, so only translationY goes to 0; a holder with both
                    // deltas at zero still gets an animation started.
                    if (deltaX != 0) {
                        view.animate().translationX(0.0F);
                    }
                    if (deltaY != 0) {
                        view.animate().translationY(0.0F);
                    }
                    ViewPropertyAnimator animation = view.animate();
                    owner.moveAnimations.add(itemHolder);
                    animation.setDuration(owner.moveDuration).setListener(new MoveAnimationListener(owner, itemHolder, deltaX, view, deltaY, animation)).start();
                }
                // The batch is emptied and removed from owner.changesMap only after every
                // animation in it has started.
                items = this.items;
                items.clear();
                owner.changesMap.remove(items);
                break;

            default:
                owner = this.owner;
                iterator = this.items.iterator();
                while(true) {
                    boolean hasNext = iterator.hasNext();
                    if (!hasNext) {
                        break;
                    }
                    Object element = iterator.next();
                    androidx.recyclerview.widget.o itemHolder = (androidx.recyclerview.widget.o)element;
                    View view = itemHolder.a;
                    ViewPropertyAnimator animation = view.animate();
                    owner.addAnimations.add(itemHolder);
                    // Only alpha is animated, so the fade is visible only if the view starts below
                    // full opacity.
                    animation.alpha(1.0F).setDuration(owner.addDuration).setListener(new AddAnimationListener(owner, itemHolder, view, animation)).start();
                }
                items = this.items;
                items.clear();
                // As with moves, the batch is emptied and removed from owner.additionsMap after
                // all of its animations start.
                owner.additionsMap.remove(items);
                break;
        }

    }
}
