/*
 * Bottom sheet dialog showing a message line and a clickable actions line, driven by a state value
 * that render replaces. render applies a caller-supplied function to the current ViewHolderState,
 * then paints colors and texts from its model, falling back to theme attributes when a model color
 * is null. When the model is visible and the dialog is not yet showing, it shows the dialog and
 * launches a FetchTask on a fresh main-dispatcher scope; dismiss and window detach both cancel
 * that scope and clear it.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import kotlin.jvm.functions.Function1;

import zendesk.ui.android.R$attr;
import zendesk.ui.android.R$id;
import zendesk.ui.android.R$layout;
import zendesk.ui.android.R$style;

public final class BottomSheetDialog extends BaseDialog implements Renderer {
   /**
    * Null before the first show and after cancellation, so whichever of dismiss and detach runs
    * second finds nothing left to cancel.
    */
   public CoroutineScope scope;
   public ViewHolderState state = new ViewHolderState(new ActionQueue(15));
   public final LinearLayout container;
   public final TextView messageText;
   public final TextView actionsText;

   public BottomSheetDialog(Context context) {
      super(context);
      // The overlay is applied to the context theme before the layout is inflated, so the
      // bottom-sheet attributes resolve against that style.
      context.getTheme().applyStyle(R$style.ThemeOverlay_ZendeskComponents_BottomSheetStyle, false);
      this.setContentView(R$layout.zuia_bottom_sheet_view);
      this.container = (LinearLayout)this.findViewById(R$id.zuia_bottom_sheet_container);
      this.messageText = (TextView)this.findViewById(R$id.zuia_bottom_sheet_message_text);
      this.actionsText = (TextView)this.findViewById(R$id.zuia_bottom_sheet_actions_text);
      // The views must be found before this first render, because render writes straight into
      // them.
      this.render(new StateMapper(16));
      this.setCancelable(true);
   }

   @Override
   public final void dismiss() {
      super.dismiss();
      CoroutineScope currentScope = this.scope;
      if (currentScope != null) {
         ResourceCloser.cancelScope(currentScope, null);
      }

      this.scope = null;
   }

   @Override
   public final void onDetachedFromWindow() {
      super.onDetachedFromWindow();
      CoroutineScope currentScope = this.scope;
      if (currentScope != null) {
         ResourceCloser.cancelScope(currentScope, null);
      }

      this.scope = null;
   }

   @Override
   public final void render(Function1 newStateProvider) {
      // The provider maps old state to new; the cast requires it to return a ViewHolderState.
      this.state = (ViewHolderState)newStateProvider.invoke(this.state);
      SheetModel model = this.state.model;
      Integer backgroundColorValue = model.backgroundColor;
      int backgroundColor;
      // A model color overrides the theme; e.g. a null backgroundColor resolves the
      // bottomSheetBackgroundColor attribute instead. The two text colors follow the same rule.
      if (backgroundColorValue != null) {
         backgroundColor = backgroundColorValue;
      } else {
         backgroundColor = Utils.resolveColor(this.getContext(), R$attr.bottomSheetBackgroundColor);
      }

      Integer messageTextColorValue = model.messageTextColor;
      int messageTextColor;
      if (messageTextColorValue != null) {
         messageTextColor = messageTextColorValue;
      } else {
         messageTextColor = Utils.resolveColor(this.getContext(), R$attr.bottomSheetMessageTextColor);
      }

      Integer actionTextColorValue = model.actionTextColor;
      int actionTextColor;
      if (actionTextColorValue != null) {
         actionTextColor = actionTextColorValue;
      } else {
         actionTextColor = Utils.resolveColor(this.getContext(), R$attr.bottomSheetActionTextColor);
      }

      View containerView = this.container;
      if (containerView != null) {
         containerView.setBackgroundColor(backgroundColor);
      }

      TextView messageView = this.messageText;
      if (messageView != null) {
         messageView.setText(model.messageText);
      }

      if (messageView != null) {
         messageView.setTextColor(messageTextColor);
      }

      TextView actionsView = this.actionsText;
      if (actionsView != null) {
         actionsView.setText(model.actionsText);
      }

      if (actionsView != null) {
         actionsView.setTextColor(actionTextColor);
      }

      if (actionsView != null) {
         // Reports the actions text to accessibility services as a Button so it is announced as
         // clickable.
         AccessibilityUtils.setClassName(actionsView, Button.class.getName());
      }

      if (actionsView != null) {
         actionsView.setOnClickListener(new PopupClickListener(this, 0));
      }

      // Listeners are set again on every render, replacing the previous ones.
      this.setOnCancelListener(new CancelListener(this));
      // The isShowing check keeps a repeated render of a visible model from showing again or
      // launching a second task and scope.
      if (model.visible && !this.isShowing()) {
         this.show();
         CoroutineScope newScope = ResourceCloser.createScope(Dispatchers.main);
         // The task receives this dialog; the scope is stored only after the launch call returns.
         CoroutineLauncher.launch(newScope, null, new FetchTask(this, null, 1), 3);
         this.scope = newScope;
      }

   }
}
