/*
 * Builds a BubbleStyle for a media or file message cell, choosing a rounded-shape background
 * drawable from the message direction and the bubble's position within its group. Variant 0 reads
 * label and size from MediaContent, and any other variant reads them from FileContent; both
 * branches then use the same drawable selection and the same construction. The index field fills
 * two BubbleStyle arguments, followed by the style field and the chosen drawable id.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

import zendesk.ui.android.R$drawable;

public final class BubbleBackgroundMapper implements Function1 {

    /**
     * Chooses how source is cast: 0 for MediaContent, any other value for FileContent.
     */
    public final int variant;
    /**
     * Must match variant; a mismatched type fails the cast in invoke with ClassCastException.
     */
    public final ItemBase source;
    public final int index;
    public final int style;
    /**
     * Supplies the position and direction that pick the background drawable.
     */
    public final FileMessageItem messageInfo;

    public BubbleBackgroundMapper(ItemBase source, int index, int style, FileMessageItem messageInfo, int variant) {
        this.variant = variant;
        this.source = source;
        this.index = index;
        this.style = style;
        this.messageInfo = messageInfo;
    }

    @Override
    public final Object invoke(Object obj) {
        int variant = this.variant;
        FileMessageItem messageInfo = this.messageInfo;
        ItemBase source = this.source;
        BubbleStyle result = null;
        switch (variant) {
            case 0:
                {
                    // Only valid when the construction paired variant 0 with a MediaContent
                    // source.
                    MediaContent content = (MediaContent) source;
                    String label = content.label;
                    long size = content.size;
                    BubblePosition position = messageInfo.position;
                    MessageDirection direction = messageInfo.direction;
                    int background;
                    // Only INBOUND selects inbound shapes; every other direction, null included,
                    // takes the outbound branch.
                    if (direction == MessageDirection.INBOUND) {
                        // Ordinals 0 to 3 map to single, top, middle and bottom shapes; e.g.
                        // ordinal 2 gives the inbound middle drawable.
                        int ordinal = position.ordinal();
                        if (ordinal != 0) {
                            if (ordinal != 1) {
                                if (ordinal != 2) {
                                    if (ordinal != 3) {
                                        // An ordinal outside 0 to 3 calls Branches.noMatch and
                                        // then returns null.
                                        Branches.noMatch();
                                        return result;
                                    }
                                    background = R$drawable.zuia_message_cell_inbound_shape_bottom;
                                } else {
                                    background = R$drawable.zuia_message_cell_inbound_shape_middle;
                                }
                            } else {
                                background = R$drawable.zuia_message_cell_inbound_shape_top;
                            }
                        } else {
                            background = R$drawable.zuia_message_cell_inbound_shape_single;
                        }
                    } else {
                        // Same ordinal mapping as the inbound branch, using outbound drawables;
                        // e.g. ordinal 0 gives the outbound single shape.
                        int ordinal = position.ordinal();
                        if (ordinal != 0) {
                            if (ordinal != 1) {
                                if (ordinal != 2) {
                                    if (ordinal != 3) {
                                        Branches.noMatch();
                                        return result;
                                    }
                                    background = R$drawable.zuia_message_cell_outbound_shape_bottom;
                                } else {
                                    background = R$drawable.zuia_message_cell_outbound_shape_middle;
                                }
                            } else {
                                background = R$drawable.zuia_message_cell_outbound_shape_top;
                            }
                        } else {
                            background = R$drawable.zuia_message_cell_outbound_shape_single;
                        }
                    }
                    Integer backgroundRes = background;
                    int index = this.index;
                    // The same index is passed for both positions; e.g. index 4 passes 4 twice,
                    // then style and the drawable id.
                    result = new BubbleStyle(label, size, index, index, this.style, backgroundRes);
                    return result;
                }
            default:
                {
                    // Reached for every variant other than 0, so the source must be a FileContent
                    // here.
                    FileContent content = (FileContent) source;
                    String label = content.label;
                    long size = content.size;
                    BubblePosition position = messageInfo.position;
                    MessageDirection direction = messageInfo.direction;
                    int background;
                    // Drawable choice repeats case 0: INBOUND against any other direction, then
                    // ordinals 0 to 3 for single, top, middle and bottom.
                    if (direction == MessageDirection.INBOUND) {
                        int ordinal = position.ordinal();
                        if (ordinal != 0) {
                            if (ordinal != 1) {
                                if (ordinal != 2) {
                                    if (ordinal != 3) {
                                        // As in case 0, an unmatched ordinal calls
                                        // Branches.noMatch and returns null.
                                        Branches.noMatch();
                                        return result;
                                    }
                                    background = R$drawable.zuia_message_cell_inbound_shape_bottom;
                                } else {
                                    background = R$drawable.zuia_message_cell_inbound_shape_middle;
                                }
                            } else {
                                background = R$drawable.zuia_message_cell_inbound_shape_top;
                            }
                        } else {
                            background = R$drawable.zuia_message_cell_inbound_shape_single;
                        }
                    } else {
                        int ordinal = position.ordinal();
                        if (ordinal != 0) {
                            if (ordinal != 1) {
                                if (ordinal != 2) {
                                    if (ordinal != 3) {
                                        Branches.noMatch();
                                        return result;
                                    }
                                    background = R$drawable.zuia_message_cell_outbound_shape_bottom;
                                } else {
                                    background = R$drawable.zuia_message_cell_outbound_shape_middle;
                                }
                            } else {
                                background = R$drawable.zuia_message_cell_outbound_shape_top;
                            }
                        } else {
                            background = R$drawable.zuia_message_cell_outbound_shape_single;
                        }
                    }
                    Integer backgroundRes = background;
                    int index = this.index;
                    // Built exactly as in case 0, with the file content's label and size.
                    result = new BubbleStyle(label, size, index, index, this.style, backgroundRes);
                    return result;
                }
        }
    }
}
