/*
 * Shows a list of ApplyItem rows in a ListPopupWindow anchored to a view, built with create,
 * setAnchorView, setItems, setOnItemClickListener and then show. Clicks report the row position to
 * the listener, which decides what to do; nothing here dismisses the popup. The inner adapter
 * reads the outer items list directly. setItems and updateItem replace or change that list and
 * then notify the adapter so the rows redraw.
 */
package dialogs;

import android.app.Activity;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;
import android.widget.ListPopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A popup list anchored to a view, showing {@link ApplyItem}s; the crop item shows a check mark.
 * Item clicks go to the listener with this popup and the row index; the popup stays open until
 * {@link #dismiss()}.
 */
public class ApplyPopup {

    public interface OnItemClickListener {
        void onItemClick(ApplyPopup popup, int index);
    }

    private final Activity activity;
    private final ListPopupWindow window;
    /**
     * Created with the popup and given to the window in the constructor; it always reads the
     * current items field, so replacing the list in setItems is seen without re-setting the
     * adapter.
     */
    private final ItemsAdapter adapter = new ItemsAdapter();
    /**
     * Starts empty, so the adapter reports zero rows until setItems is called.
     */
    private List<ApplyItem> items = new ArrayList<>();
    private OnItemClickListener listener;

    private ApplyPopup(Activity activity) {
        this.activity = activity;
        window = new ListPopupWindow(activity);
        window.setModal(true);
        window.setAdapter(adapter);
        // Fixed width of 240dp converted to pixels for the display; for example, at density 2.0
        // this is 480 px.
        window.setWidth((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 240,
                activity.getResources().getDisplayMetrics()));
        // The list position is passed as the index into items. With no listener set, clicks are
        // ignored and the popup stays open.
        window.setOnItemClickListener((parent, view, position, id) -> {
            if (listener != null) {
                listener.onItemClick(this, position);
            }
        });
    }

    public static ApplyPopup create(Activity activity) {
        return new ApplyPopup(activity);
    }

    public ApplyPopup setAnchorView(View anchor) {
        window.setAnchorView(anchor);
        return this;
    }

    public ApplyPopup setItems(List<ApplyItem> items) {
        // Copies the caller's list, so later adds or removes on it do not reach the adapter; the
        // item objects themselves are shared.
        this.items = new ArrayList<>(items);
        adapter.notifyDataSetChanged();
        return this;
    }

    public ApplyPopup setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
        return this;
    }

    public void show() {
        window.show();
    }

    /**
     * Returns the internal list, not a copy; changes made through it reach the rows once the
     * adapter is next notified by setItems or updateItem.
     */
    public List<ApplyItem> getItems() {
        return items;
    }

    /**
     * Replaces one row in the internal ArrayList; an index outside 0..size-1 throws
     * IndexOutOfBoundsException from set.
     */
    public void updateItem(int index, ApplyItem item) {
        items.set(index, item);
        adapter.notifyDataSetChanged();
    }

    public void dismiss() {
        window.dismiss();
    }

    private class ItemsAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public ApplyItem getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getViewTypeCount() {
            // Two view types keep recycled views apart: a checkable row only gets a checkable view
            // back as convertView, and a plain row only gets a plain one.
            return 2;
        }

        @Override
        public int getItemViewType(int position) {
            // Type 1 is the checkable layout and type 0 the plain one, matching the layout choice
            // in getView.
            return items.get(position).isCheckable() ? 1 : 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ApplyItem item = items.get(position);
            View view = convertView;
            // Inflation happens only when nothing is recycled; the view-type split guarantees that
            // a reused view already has the right layout.
            if (view == null) {
                int layout = item.isCheckable()
                        ? android.R.layout.simple_list_item_multiple_choice
                        : android.R.layout.simple_list_item_1;
                view = LayoutInflater.from(activity).inflate(layout, parent, false);
            }
            ((TextView) view).setText(item.getTitle());
            // Only the multiple-choice layout's root is a CheckedTextView, so only checkable rows
            // show a check state; both layouts' roots are TextViews, which the cast above relies
            // on.
            if (view instanceof CheckedTextView) {
                ((CheckedTextView) view).setChecked(item.isChecked());
            }
            return view;
        }
    }
}
