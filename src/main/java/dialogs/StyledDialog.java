/*
 * Builds an AlertDialog from a Builder whose fields are read in two phases. The constructor reads
 * title, message, cancelability, the extra views and the button labels once. onCreate, which runs
 * when show first creates the dialog, then applies typefaces and puts the app's click handlers on
 * the buttons. Button clicks go through onButtonClick: the positive button first runs the
 * single-choice callback, then onPositive, and either button closes the dialog if autoDismiss is
 * set. The dialog keeps the builder and reads callbacks and autoDismiss from it at click time, so
 * later builder changes reach those but not the layout.
 */
package dialogs;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The app's dialog: an AndroidX AlertDialog with a title, a content text, an optional indeterminate
 * progress bar, an optional custom view, an optional single-choice list or RecyclerView, and
 * positive/negative buttons whose callbacks get the dialog and the button.
 *
 * <p>Built with {@link Builder}; {@link Builder#show()} returns the shown dialog. The buttons are
 * the AlertDialog's own: {@code getButton(DialogInterface.BUTTON_POSITIVE)}.
 */
public class StyledDialog extends AlertDialog {

    public interface SingleButtonCallback {
        void onClick(StyledDialog dialog, DialogButton which);
    }

    public interface ListCallbackSingleChoice {
        /**
         * Called with the checked row when the positive button is pressed. Returning true keeps
         * the choice; false puts the check back on the previously kept row.
         */
        boolean onSelection(StyledDialog dialog, View itemView, int which, CharSequence text);
    }

    /**
     * Kept after construction because onCreate and every button click read typefaces, callbacks
     * and autoDismiss from it.
     */
    private final Builder builder;
    private View customView;
    private RecyclerView recyclerView;
    private ListView choiceList;
    /**
     * The last choice the selection callback accepted; it starts as the builder's index, where -1
     * means none.
     */
    private int selectedIndex;

    protected StyledDialog(Builder builder) {
        super(builder.context);
        this.builder = builder;
        this.selectedIndex = builder.selectedIndex;
        Context context = builder.context;

        if (builder.title != null) {
            setTitle(builder.title);
        }
        if (builder.content != null) {
            setMessage(builder.content);
        }
        // One flag controls both back-press cancel and cancel on touching outside.
        setCancelable(builder.cancelable);
        setCanceledOnTouchOutside(builder.cancelable);

        // Holds the optional extra views, stacked vertically in this order: progress bar, custom
        // view, RecyclerView, single-choice list.
        LinearLayout extra = new LinearLayout(context);
        extra.setOrientation(LinearLayout.VERTICAL);
        // 24dp in pixels, used as side padding and halved for top and bottom; at density 3.0 that
        // is 72 px and 36 px.
        int padding = dp(context, 24);

        if (builder.progress) {
            ProgressBar progressBar;
            if (builder.progressIndeterminate) {
                progressBar = new ProgressBar(context);
                progressBar.setIndeterminate(true);
            } else {
                // A horizontal bar is determinate and uses the max; the indeterminate spinner
                // ignores it.
                progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
                progressBar.setMax(builder.progressMax);
            }
            progressBar.setPadding(padding, padding / 2, padding, padding / 2);
            extra.addView(progressBar, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        }

        // A customViewRes of 0 means no layout resource; a given View takes priority over a
        // resource.
        if (builder.customView != null || builder.customViewRes != 0) {
            FrameLayout holder = new FrameLayout(context);
            // The inflated view gets the holder as its parent only for its layout params and is
            // not attached to it; the holder is never added to the dialog.
            customView = builder.customView != null
                    ? builder.customView
                    : LayoutInflater.from(context).inflate(builder.customViewRes, holder, false);
            View shown = customView;
            // Only the scroll wrapper gets padding; an unwrapped custom view is added with none.
            if (builder.wrapInScroll) {
                ScrollView scrollView = new ScrollView(context);
                scrollView.setPadding(padding, padding / 2, padding, 0);
                scrollView.setClipToPadding(false);
                scrollView.addView(customView);
                shown = scrollView;
            }
            extra.addView(shown, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        }

        if (builder.adapter != null) {
            recyclerView = new RecyclerView(context);
            recyclerView.setLayoutManager(builder.layoutManager);
            recyclerView.setAdapter(builder.adapter);
            extra.addView(recyclerView, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        }

        if (builder.items != null) {
            // A single-choice list; the checked row is sent to the callback on the positive button.
            choiceList = new ListView(context);
            choiceList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
            choiceList.setAdapter(new ArrayAdapter<>(context,
                    android.R.layout.simple_list_item_single_choice, builder.items));
            // An index outside the items, including the default -1, leaves every row unchecked.
            if (selectedIndex >= 0 && selectedIndex < builder.items.length) {
                choiceList.setItemChecked(selectedIndex, true);
            }
            extra.addView(choiceList, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        }

        // The view is set only when something was added, so a plain message dialog keeps the
        // AlertDialog's own layout.
        if (extra.getChildCount() > 0) {
            setView(extra);
        }

        // A null listener only creates the button; onCreate then replaces the button's click
        // listener so that clicks go to onButtonClick and closing follows autoDismiss rather than
        // the AlertDialog's own close on click.
        if (builder.positiveText != null) {
            setButton(BUTTON_POSITIVE, builder.positiveText, (DialogInterface.OnClickListener) null);
        }
        if (builder.negativeText != null) {
            setButton(BUTTON_NEGATIVE, builder.negativeText, (DialogInterface.OnClickListener) null);
        }
    }

    /**
     * The title, message and buttons exist only after super.onCreate installs the layout, which is
     * why typefaces and click listeners are applied here and not in the constructor.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (builder.titleTypeface != null) {
            // The AppCompat dialog layout's title id; if it is not found, the typeface is skipped.
            TextView title = findViewById(androidx.appcompat.R.id.alertTitle);
            if (title != null) {
                title.setTypeface(builder.titleTypeface);
            }
        }
        if (builder.contentTypeface != null) {
            TextView message = findViewById(android.R.id.message);
            if (message != null) {
                message.setTypeface(builder.contentTypeface);
            }
        }
        Button positive = getButton(BUTTON_POSITIVE);
        if (positive != null) {
            positive.setOnClickListener(v -> onButtonClick(DialogButton.POSITIVE));
        }
        Button negative = getButton(BUTTON_NEGATIVE);
        if (negative != null) {
            negative.setOnClickListener(v -> onButtonClick(DialogButton.NEGATIVE));
        }
    }

    /**
     * The selection callback runs before onPositive, so by the time onPositive is called the
     * list's check has already been kept or put back. The negative button never touches the
     * selection. With autoDismiss false, no button closes the dialog.
     */
    private void onButtonClick(DialogButton which) {
        if (which == DialogButton.POSITIVE) {
            if (builder.listCallbackSingleChoice != null) {
                sendSingleChoiceCallback();
            }
            if (builder.onPositive != null) {
                builder.onPositive.onClick(this, which);
            }
        } else if (which == DialogButton.NEGATIVE && builder.onNegative != null) {
            builder.onNegative.onClick(this, which);
        }
        if (builder.autoDismiss) {
            dismiss();
        }
    }

    /**
     * Takes the list's checked row, or selectedIndex if there is no list or nothing is checked;
     * either can be -1. For example, if the dialog started on row 2 and the user checks row 4, the
     * callback gets 4. Returning true makes 4 the kept row; returning false re-checks row 2. With
     * no list, the callback gets a null view and null text.
     */
    private void sendSingleChoiceCallback() {
        int index = choiceList != null ? choiceList.getCheckedItemPosition() : selectedIndex;
        if (index == ListView.INVALID_POSITION) {
            index = selectedIndex;
        }
        CharSequence text = null;
        View itemView = choiceList;
        if (choiceList != null && index >= 0 && index < builder.items.length) {
            text = builder.items[index];
            // getChildAt counts from the first visible row; with row 3 first visible, index 5 is
            // child 2. A row scrolled off screen gives null, and the adapter then builds a
            // detached view for it.
            View row = choiceList.getChildAt(index - choiceList.getFirstVisiblePosition());
            ListAdapter adapter = choiceList.getAdapter();
            itemView = row != null ? row : adapter.getView(index, null, choiceList);
        }
        if (builder.listCallbackSingleChoice.onSelection(this, itemView, index, text)) {
            selectedIndex = index;
        } else if (choiceList != null && selectedIndex >= 0) {
            choiceList.setItemChecked(selectedIndex, true);
        }
    }

    /**
     * The single-choice list of {@link Builder#items}, or the AlertDialog's own list (null).
     */
    @Override
    public ListView getListView() {
        return choiceList != null ? choiceList : super.getListView();
    }

    /**
     * The RecyclerView holding the adapter given to {@link Builder#adapter}, or null.
     */
    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    /**
     * The custom view given to {@link Builder#customView} (not its scroll wrapper), or null.
     */
    public View getCustomView() {
        return customView;
    }

    /**
     * Converts dp to pixels and truncates; for example, 24dp at density 1.5 gives 36 px.
     */
    private static int dp(Context context, float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                context.getResources().getDisplayMetrics());
    }

    /**
     * Each setter stores a value and returns this for chaining; show constructs the dialog from
     * the current fields and shows it at once.
     */
    public static class Builder {
        protected final Context context;
        protected CharSequence title;
        protected CharSequence content;
        protected Typeface titleTypeface;
        protected Typeface contentTypeface;
        /**
         * On by default; see the constructor, where it applies to both back press and outside
         * touch.
         */
        protected boolean cancelable = true;
        protected CharSequence positiveText;
        protected CharSequence negativeText;
        protected SingleButtonCallback onPositive;
        protected SingleButtonCallback onNegative;
        protected boolean progress;
        protected boolean progressIndeterminate;
        protected int progressMax;
        /**
         * On by default, so a button click closes the dialog after its callbacks run.
         */
        protected boolean autoDismiss = true;
        /**
         * 0 means no layout resource; the two customView setters each clear the other's field, so
         * the last call wins.
         */
        protected int customViewRes;
        protected View customView;
        protected boolean wrapInScroll;
        protected CharSequence[] items;
        /**
         * -1 means no row starts checked.
         */
        protected int selectedIndex = -1;
        protected ListCallbackSingleChoice listCallbackSingleChoice;
        protected RecyclerView.Adapter<?> adapter;
        protected RecyclerView.LayoutManager layoutManager;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder title(int titleRes) {
            return title(context.getText(titleRes));
        }

        public Builder title(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder content(int contentRes) {
            return content(context.getText(contentRes));
        }

        public Builder content(CharSequence content) {
            this.content = content;
            return this;
        }

        /**
         * Formats the string resource with the arguments before storing it as content.
         */
        public Builder content(int contentRes, Object... formatArgs) {
            return content(context.getString(contentRes, formatArgs));
        }

        public Builder typeface(Typeface title, Typeface content) {
            this.titleTypeface = title;
            this.contentTypeface = content;
            return this;
        }

        public Builder cancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder positiveText(int positiveRes) {
            this.positiveText = context.getText(positiveRes);
            return this;
        }

        public Builder negativeText(int negativeRes) {
            this.negativeText = context.getText(negativeRes);
            return this;
        }

        public Builder onPositive(SingleButtonCallback callback) {
            this.onPositive = callback;
            return this;
        }

        public Builder onNegative(SingleButtonCallback callback) {
            this.onNegative = callback;
            return this;
        }

        public Builder progress(boolean indeterminate, int max) {
            this.progress = true;
            this.progressIndeterminate = indeterminate;
            this.progressMax = max;
            return this;
        }

        /**
         * Whether a button click closes the dialog (default true).
         */
        public Builder autoDismiss(boolean autoDismiss) {
            this.autoDismiss = autoDismiss;
            return this;
        }

        public Builder customView(int layoutRes, boolean wrapInScrollView) {
            this.customViewRes = layoutRes;
            this.customView = null;
            this.wrapInScroll = wrapInScrollView;
            return this;
        }

        public Builder customView(View view, boolean wrapInScrollView) {
            this.customView = view;
            this.customViewRes = 0;
            this.wrapInScroll = wrapInScrollView;
            return this;
        }

        public Builder items(int arrayRes) {
            this.items = context.getResources().getTextArray(arrayRes);
            return this;
        }

        /**
         * Sets the starting checked row and the callback run on the positive button; an index
         * outside the items leaves no row checked.
         */
        public Builder itemsCallbackSingleChoice(int selectedIndex, ListCallbackSingleChoice callback) {
            this.selectedIndex = selectedIndex;
            this.listCallbackSingleChoice = callback;
            return this;
        }

        public Builder adapter(RecyclerView.Adapter<?> adapter, RecyclerView.LayoutManager layoutManager) {
            this.adapter = adapter;
            this.layoutManager = layoutManager;
            return this;
        }

        public StyledDialog show() {
            StyledDialog dialog = new StyledDialog(this);
            dialog.show();
            return dialog;
        }
    }
}
