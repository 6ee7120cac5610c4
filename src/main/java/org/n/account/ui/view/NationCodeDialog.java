package org.n.account.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ads.sdk.DialogUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

import org.n.account.core.model.SortableItem;
import org.n.account.ui.R;

/**
 * Dialog listing nation codes. Tapping a row records that item and dismisses the dialog, so
 * callers read getSelectedNation after dismissal.
 */
public class NationCodeDialog extends Dialog {

    public static ChangeQuickRedirect changeQuickRedirect;
    private RecyclerView recyclerView;
    private NationCodeAdapter adapter;
    private SortableItem selectedNation;

    public static class NationCodeAdapter extends RecyclerView.Adapter {

        public static ChangeQuickRedirect changeQuickRedirect;
        private List<SortableItem> items = new ArrayList<>();
        private Context context;
        private NationCodeDialog dialog;

        public static class NationCodeViewHolder extends RecyclerView.ViewHolder {
            public static ChangeQuickRedirect changeQuickRedirect;
            private final View rootView;
            private final TextView countryText;
            
            private final TextView codeText;
            
            private NationCodeViewHolder(View view) {
                super(view);
                rootView = view.findViewById(R.id.rl_root);
                countryText = view.findViewById(R.id.tv_country);
                codeText = view.findViewById(R.id.tv_code);
            }
        }

        private NationCodeAdapter(Context context, NationCodeDialog dialog) {
            this.context = context;
            this.dialog = dialog;
        }

        /**
         * Keeps the caller's list itself rather than a copy, so later changes to that list show up
         * on the next rebind.
         */
        public void setItems(List<SortableItem> items) {
            this.items = items;
        }

        public NationCodeViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 17070, new Class[]{ViewGroup.class, Integer.TYPE}, NationCodeViewHolder.class);
            if (proxy.isSupported) {
                return (NationCodeViewHolder) proxy.result;
            }
            return new NationCodeViewHolder(LayoutInflater.from(context).inflate(R.layout.linear_nation_code_item, parent, false));
        }

        public void bindItem(NationCodeViewHolder viewHolder, int position) {
            if (PatchProxy.proxy(new Object[]{viewHolder, new Integer(position)}, this, changeQuickRedirect, false, 17071, new Class[]{NationCodeViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            final SortableItem item = items.get(position);
            viewHolder.countryText.setText(item.key);
            // The row's code text is the item's rank formatted through the plus-symbol string.
            viewHolder.codeText.setText(context.getString(R.string.login_phone_email_plus_symbol, Integer.valueOf(item.rank)));
            viewHolder.rootView.setOnClickListener(new View.OnClickListener() {

                public ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 17069, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // The selection is stored before dismissing so that dismiss listeners can read
                    // it.
                    dialog.setSelectedNation(item);
                    DialogUtils.dismissSafely(dialog);
                }
            });
            
        }

        @Override
        public int getItemCount() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17072, new Class[0], Integer.TYPE);
            if (proxy.isSupported) {
                return ((Integer) proxy.result).intValue();
            }
            return items.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 17073, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            // Every holder comes from createItemViewHolder, which makes this cast hold.
            bindItem((NationCodeViewHolder) holder, position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 17074, new Class[]{ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class);
            if (proxy.isSupported) {
                return (RecyclerView.ViewHolder) proxy.result;
            }
            return createItemViewHolder(parent, viewType);
        }
    }

    public NationCodeDialog(Context context) {
        this(context, R.style.AccountUIDialog_Center);
    }

    public NationCodeDialog(Context context, int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.layout_nation_code);
        recyclerView = findViewById(R.id.recycler_view);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new NationCodeAdapter(context, this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void show() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17075, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.show();
        // Clears any earlier pick on each show. A dialog closed without tapping a row then reports
        // null.
        selectedNation = null;
    }


    /**
     * Replaces the list and scrolls to the first entry whose key equals now's key. A null codes
     * list leaves the dialog unchanged. A null or unmatched now skips scrolling.
     */
    public void updateNationCodes(List<SortableItem> codes, SortableItem now) {
        if (PatchProxy.proxy(new Object[]{codes, now}, this, changeQuickRedirect, false, 17076, new Class[]{List.class, SortableItem.class}, Void.TYPE).isSupported) {
            return;
        }
        if (adapter != null && codes != null) {
            adapter.setItems(codes);
            adapter.notifyDataSetChanged();
            int i1 = -1;
            if (now != null) {
                for (int i = 0; i < codes.size(); i++) {
                    SortableItem code = codes.get(i);
                    if (TextUtils.equals(code.key, now.key)) {
                        i1 = i;
                        break;
                    }
                }
            }
            if (i1 != -1 && recyclerView != null) {
                recyclerView.scrollToPosition(i1);
            }
        }
    }

    public void setSelectedNation(SortableItem nation) {
        this.selectedNation = nation;
    }

    public SortableItem getSelectedNation() {
        return selectedNation;
    }
}
