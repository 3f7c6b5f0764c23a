/*
 * Routes RecyclerView scroll callbacks to one of three targets chosen by an integer variant: 0
 * calls b() on an article carousel cell, 1 drives paging and scroll-state tracking for a
 * conversations list, and any other value recomputes scrollbar geometry on a ScrollBarController.
 * The target is held as Object and cast in each branch, so the variant and the target's type must
 * match at construction or a ClassCastException follows on the first callback. Only variant 1
 * reacts to scroll-state changes.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import zendesk.messaging.android.internal.conversationslistscreen.list.ConversationsListView;
import zendesk.ui.android.conversation.articleviewer.articleattachmentcarousel.ArticleAttachmentCarouselCellView;

public final class ScrollListener extends RecyclerViewScrollListener {
    public final int variant;
    public final Object target;

    /**
     * The variant picks the branch in both callbacks and must agree with the concrete type of
     * target.
     */
    public ScrollListener(Object target, int variant) {
        this.variant = variant;
        this.target = target;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        int variant = this.variant;
        Object target = this.target;
        switch (variant) {
            case 0:
                ArticleAttachmentCarouselCellView articleAttachmentCarouselCellView = (ArticleAttachmentCarouselCellView) target;
                int ignored = ArticleAttachmentCarouselCellView.b0;
                articleAttachmentCarouselCellView.b();
                return;
            case 1:
                ConversationsListView conversationsListView = (ConversationsListView) target;
                int itemCount = conversationsListView.d.e.a.size();
                // load more once the last item becomes visible
                if (conversationsListView.c.c1() == itemCount - 1) {
                    // With 20 items this fires only when c1() returns 19; with an empty list it
                    // fires only if c1() returns -1.
                    conversationsListView.d.d.invoke();
                    return;
                }
                return;
            default:
                // Sizes come from the controller's cached recyclerViewWidth and
                // recyclerViewHeight, while offsets come from the RecyclerView passed in.
                ScrollBarController scrollBarController = (ScrollBarController) target;
                int computeHorizontalScrollOffset = recyclerView.computeHorizontalScrollOffset();
                int computeVerticalScrollOffset = recyclerView.computeVerticalScrollOffset();
                int minimumRange = scrollBarController.minimumRange;
                int computeVerticalScrollRange = scrollBarController.recyclerView.computeVerticalScrollRange();
                int height = scrollBarController.recyclerViewHeight;
                // A bar is needed only when content exceeds the view and the view reaches
                // minimumRange; e.g. range 1000, height 400, minimumRange 100 gives true.
                scrollBarController.needVerticalScrollbar = computeVerticalScrollRange - height > 0 && height >= minimumRange;
                int computeHorizontalScrollRange = scrollBarController.recyclerView.computeHorizontalScrollRange();
                int width = scrollBarController.recyclerViewWidth;
                scrollBarController.needHorizontalScrollbar = computeHorizontalScrollRange - width > 0 && width >= minimumRange;
                boolean needVertical = scrollBarController.needVerticalScrollbar;
                if (needVertical || scrollBarController.needHorizontalScrollbar) {
                    if (needVertical) {
                        float offset = computeVerticalScrollOffset;
                        float size = height;
                        // Scales the viewport midpoint into view coordinates: offset 300, height
                        // 400, range 1000 gives (200 + 300) * 400 / 1000 = 200.
                        scrollBarController.verticalThumbCenterY = (int) (((size / 2.0f) + offset) * size / computeVerticalScrollRange);
                        // Thumb length is height squared over range in integer division, capped at
                        // height: 400 * 400 / 1000 = 160.
                        scrollBarController.verticalThumbHeight = Math.min(height, (height * height) / computeVerticalScrollRange);
                    }
                    if (scrollBarController.needHorizontalScrollbar) {
                        float offset = computeHorizontalScrollOffset;
                        float size = width;
                        scrollBarController.horizontalThumbCenterX = (int) ((offset + (size / 2.0f)) * size / computeHorizontalScrollRange);
                        scrollBarController.horizontalThumbWidth = Math.min(width, (width * width) / computeHorizontalScrollRange);
                    }
                    int state = scrollBarController.state;
                    // States 0 and 1 both become 1; any other state is left alone while a bar is
                    // needed.
                    if (state == 0 || state == 1) {
                        scrollBarController.setState(1);
                        return;
                    }
                    return;
                }
                // With no bar needed, any nonzero state drops back to 0.
                if (scrollBarController.state != 0) {
                    scrollBarController.setState(0);
                    return;
                }
                return;
        }
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        switch (this.variant) {
            case 1:
                ConversationsListView conversationsListView = (ConversationsListView) this.target;
                // RecyclerView reports 0 for idle, 1 for dragging and 2 for settling; the stored
                // state first leaves 0 for whatever newState is.
                conversationsListView.getState().compareAndSet(0, newState);
                if (newState != 0) {
                    if (newState != 1) {
                        if (newState == 2) {
                            // Settling replaces only a stored 1, so any other stored value is
                            // kept.
                            conversationsListView.getState().compareAndSet(1, newState);
                            return;
                        }
                        return;
                    }
                    conversationsListView.getState().compareAndSet(0, newState);
                    return;
                }
                // Going idle resets from 2 first, and from 1 only if the stored value was not 2.
                if (!conversationsListView.getState().compareAndSet(2, newState)) {
                    conversationsListView.getState().compareAndSet(1, newState);
                    return;
                }
                return;
            default:
                return;
        }
    }
}
