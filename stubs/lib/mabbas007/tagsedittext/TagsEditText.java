// Stand-in for TagsEditText (mabbas007.tagsedittext): an edit field whose space-ended words are tags.
package mabbas007.tagsedittext;

import android.content.Context;
import android.support.annotation.DimenRes;
import android.support.annotation.DrawableRes;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.AutoCompleteTextView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * The text is the tags, each followed by one space, then the word being typed. A word becomes a
 * tag when a space follows it; the listener hears every change of the tag list, and the end of
 * editing when the keyboard's action key is pressed.
 */
public class TagsEditText extends AutoCompleteTextView {

    public interface TagsEditListener {
        void onTagsChanged(Collection<String> tags);

        void onEditingFinished();
    }

    private int closeDrawableRight;
    private int tagsBackground;
    private int closeDrawablePadding;
    private TagsEditListener listener;
    // Null until the first text: the super constructor sets text before field initialisers run.
    private List<String> tags;

    public TagsEditText(Context context) {
        super(context);
    }

    public TagsEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        updateTags(text.toString());
    }

    /** Tags are the non-empty words before the last space. */
    private void updateTags(String text) {
        List<String> current = new ArrayList<>();
        int end = text.lastIndexOf(' ');
        if (end > 0) {
            for (String word : text.substring(0, end).split(" ")) {
                if (word.length() > 0) {
                    current.add(word);
                }
            }
        }
        if (!current.equals(tags)) {
            tags = current;
            if (listener != null) {
                listener.onTagsChanged(new ArrayList<>(current));
            }
        }
    }

    @Override
    public void onEditorAction(int actionCode) {
        super.onEditorAction(actionCode);
        if (listener != null) {
            listener.onEditingFinished();
        }
    }

    /**
     * These three setters only store their values, and nothing here reads them again. The library
     * uses them to draw each tag as a chip with a background and a close icon.
     */
    public void setCloseDrawableRight(@DrawableRes int drawable) {
        closeDrawableRight = drawable;
    }

    public void setTagsBackground(@DrawableRes int drawable) {
        tagsBackground = drawable;
    }

    public void setCloseDrawablePadding(@DimenRes int padding) {
        closeDrawablePadding = padding;
    }

    public void setTagsListener(TagsEditListener listener) {
        this.listener = listener;
    }

    /** Replaces the text with the given tags, each followed by one space. */
    public void setTags(CharSequence... tags) {
        StringBuilder text = new StringBuilder();
        for (CharSequence tag : tags) {
            if (!TextUtils.isEmpty(tag)) {
                text.append(tag).append(' ');
            }
        }
        setText(text);
        setSelection(length());
    }
}
