/*
 * Html.TagHandler for custom tags met during Html.fromHtml. Nested ordered and unordered lists are
 * kept on a stack of list styles, and each listitem open or close goes to the innermost style
 * together with its nesting depth. A code tag leaves a zero-width CodeSpan marker at the current
 * end on open; on close, the text from that marker to the end is replaced by its HTML-escaped form
 * and given monospace and optional colour spans. A q tag becomes curly double quotation marks.
 */
package unnamed;

import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.TypefaceSpan;

import org.xml.sax.XMLReader;

public final class HtmlTagHandler implements Html.TagHandler {
    public final Integer backgroundColor;
    public final Integer foregroundColor;
    /**
     * The last element is the innermost open list; size - 1 is the depth passed to a closing item.
     */
    public final ArrayQueue listStack;
    
    public HtmlTagHandler(final Integer foregroundColor, final Integer backgroundColor) {
        this.foregroundColor = foregroundColor;
        this.backgroundColor = backgroundColor;
        this.listStack = new ArrayQueue();
    }
    
    @Override
    public final void handleTag(final boolean b, final String s, final Editable editable, final XMLReader xmlReader) {
        // The hash code only narrows the choice and equals confirms it, so a colliding tag name
        // falls through. List tags match case-sensitively, while code and q below use
        // equalsIgnoreCase.
        final int hashCode = s.hashCode();
        int i = 0;
        listTags: {
            if (hashCode != 504691636) {
                if (hashCode != 1346284721) {
                    if (hashCode != -1207109523) {
                        break listTags;
                    }
                    else {
                        if (!s.equals("ordered")) {
                            break listTags;
                        }
                        if (b) {
                            final NumberedListStyle style = new NumberedListStyle();
                            // Every new ordered list starts counting at 1, independent of any
                            // enclosing list.
                            style.number = 1;
                            this.listStack.addLast(style);
                        }
                        else {
                            this.listStack.removeLast();
                        }
                    }
                }
                else {
                    if (!s.equals("listitem")) {
                        break listTags;
                    }
                    // On close the depth is size - 1, so an item in a top-level list gets 0 and
                    // one nested a level deeper gets 1.
                    if (b) {
                        ((ListStyle)this.listStack.last()).onOpen(editable);
                    }
                    else {
                        ((ListStyle)this.listStack.last()).onClose(this.listStack.size - 1, editable);
                    }
                }
            }
            else {
                if (!s.equals("unordered")) {
                    break listTags;
                }
                if (b) {
                    this.listStack.addLast(new BulletListStyle());
                }
                else {
                    this.listStack.removeLast();
                }
            }
        }
        if (s.equalsIgnoreCase("code")) {
            final int length = editable.length();
            if (b) {
                // CodeSpan.INSTANCE is a single object, and setSpan on an already attached span
                // moves it, so only one code marker exists at a time.
                editable.setSpan(CodeSpan.INSTANCE, length, length, 0);
            }
            else {
                // The start of the last CodeSpan marks where the code text began; if none is
                // found, i is -1 and the close tag changes nothing.
                final Object[] spans = editable.getSpans(0, editable.length(), CodeSpan.class);
                final int length2 = spans.length;
                if (length2 != 0) {
                    i = editable.getSpanStart(spans[length2 - 1]);
                }
                else {
                    i = -1;
                }
                if (i != -1) {
                    editable.removeSpan(CodeSpan.INSTANCE);
                    // Empty code content, where the start equals the current end, only drops the
                    // marker.
                    if (i != length) {
                        final CharSequence subSequence = editable.subSequence(i, length);
                        // Escaping makes characters such as < show as literal text once the string
                        // is parsed back by Html.fromHtml.
                        final String encode = TextUtils.htmlEncode(subSequence.toString());
                        final Spanned fromHtml = Html.fromHtml(kotlin.text.e.k(encode, "\\n", "<br>"), 0);
                        editable.replace(i, length, fromHtml);
                        // The end is recomputed from the parsed replacement, not taken from the
                        // old length, because escaping and reparsing can change the length. For
                        // example, a<b is encoded to a&lt;b and parses back to three characters.
                        final int n = fromHtml.length() + i;
                        // Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text typed at either
                        // edge later does not inherit the monospace style.
                        editable.setSpan(new TypefaceSpan("monospace"), i, n, 33);
                        final Number n2 = this.foregroundColor;
                        // Each colour is optional; a null leaves the default colour of the
                        // surrounding text.
                        if (n2 != null) {
                            editable.setSpan(new ForegroundColorSpan(n2.intValue()), i, n, 33);
                        }
                        final Number n3 = this.backgroundColor;
                        if (n3 != null) {
                            editable.setSpan(new BackgroundColorSpan(n3.intValue()), i, n, 33);
                        }
                    }
                }
            }
        }
        if (s.equalsIgnoreCase("q")) {
            if (b) {
                // Open writes a left double quotation mark and close writes a right one; nested q
                // tags get the same marks.
                editable.append("\u201c");
            }
            else {
                editable.append("\u201d");
            }
        }
    }
}
