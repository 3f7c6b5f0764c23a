/*
 * Click listener that negates the card's f0 field and invokes g0 with the new value. Both mode
 * branches perform the same flip, so mode only selects which branch runs.
 */
package unnamed;

import android.view.View;

import com.usercentrics.sdk.ui.components.cards.UCCard;

public final class CardToggleClickListener implements View.OnClickListener {
    public final int mode;


    public CardToggleClickListener(UCCard uCCard, int mode) {
        this.mode = mode;
        this.card = uCCard;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                int i = UCCard.i0;
                UCCard card = this.card;
                // XOR with true negates the flag: false becomes true and true becomes false,
                // before the value is stored and passed on.
                boolean toggled = card.f0 ^ true;
                card.f0 = toggled;
                card.g0.invoke(Boolean.valueOf(toggled));
                return;
            default:
                int i2 = UCCard.i0;
                UCCard card2 = this.card;
                boolean toggled2 = !card2.f0;
                card2.f0 = toggled2;
                card2.g0.invoke(Boolean.valueOf(toggled2));

        }
    }

    public final UCCard card;
}
