/*
 * Presents a list of candidate strings, plus one editable row appended at the end, in which the
 * user selects one row, may delete plain rows, and confirms. initData copies the supplied items
 * into candidates, and the inner adapter holds that same list, so adapter deletions and selection
 * flags change the list the confirm handler reads. The row chosen on confirm is the one at
 * selectedPosition, which the adapter updates while binding, selecting and deleting. Confirming
 * reports the chosen text and the texts of the remaining plain rows through callBack, coded 1 for
 * a plain row and 2 for the custom row, then closes the dialog.
 */
package com.ralsavex.base.abtest;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.dreamtobe.kpswitch.util.KeyboardUtil;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.ralsavex.base.R;
import com.ralsavex.uilib.dialog.config.DialogDataType;
import com.ralsavex.uilib.dialog.framework.BaseDialog;
import com.ralsavex.util.impl.UtilGetter;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
@DialogDataType(name = "ABTestMockDialog")
public class ABTestMockDialog extends BaseDialog<MockCandidateVo> implements View.OnClickListener {

	public View titleView;
	public View confirmButton;
	public RecyclerView candidateList;
	public CandidateAdapter candidateAdapter;
	/**
	 * Rows shown by the adapter; this same list object is handed to CandidateAdapter, so rows it
	 * removes disappear here too.
	 */
	public List<MockCandidateItemVo> candidates;
	/**
	 * Index in candidates of the selected row; it stays 0 until a selected row is bound or a row
	 * is clicked, so confirm falls back to row 0.
	 */
	public int selectedPosition;
	/**
	 * The type 2 row appended by initData; the custom view holder binds from it and its text
	 * watcher writes typed text back into it. It stays null when no data was supplied.
	 */
	public MockCandidateItemVo customCandidate;

	@Override
	public int getLayoutId() {
		return R.layout.dialog_mock_abtest;
	}

	@Override
	public void initView(BaseDialog<MockCandidateVo> baseDialog, @NonNull View rootView) {
		this.titleView = rootView.findViewById(R.id.title);
		this.confirmButton = rootView.findViewById(R.id.confirm_btn);
		this.candidateList = rootView.findViewById(R.id.recyclerView);
		this.confirmButton.setOnClickListener(this);
	}

	@Override
	public void initData() {
		MockCandidateVo mockData = getParams().data;
		candidates = new ArrayList<>();
		// With no data the list stays empty and customCandidate stays null.
		if (mockData != null) {
			candidates.addAll(mockData.items);
			// 末尾追加一个自定义输入项
			customCandidate = new MockCandidateItemVo();
			customCandidate.type = 2;
			customCandidate.selected = false;
			candidates.add(customCandidate);
		}
		candidateAdapter = new CandidateAdapter(candidates);
		candidateList.setLayoutManager(new LinearLayoutManager(getContext()));
		candidateList.setAdapter(candidateAdapter);
		// Scrolls to the first row flagged selected in the supplied data so a preset choice is
		// visible.
		for (int cnt = 0;cnt < UtilGetter.getCollectionUtil().getSize(candidates);cnt++) {
			MockCandidateItemVo candidateItemVo = UtilGetter.getCollectionUtil().getItem(candidates, cnt);
			if (candidateItemVo != null && candidateItemVo.selected) {
				candidateList.scrollToPosition(cnt);
				break;
			}
		}
	}

	@Override
	public void onClick(View v) {
		if (R.id.confirm_btn == v.getId()) {
			MockCandidateItemVo selectedItemVo = UtilGetter.getCollectionUtil().getItem(candidates, selectedPosition);
			if (selectedItemVo != null) {
				ABTestCallbackVo callbackVo = new ABTestCallbackVo();
				callbackVo.value = selectedItemVo.text;
				List<String> values = new ArrayList<>();
				// values collects only type 1 texts, so the custom entry is left out even when it
				// is the chosen one. Example: rows A, B and custom "x" with the custom row
				// selected give callBack(2) with value "x" and values [A, B].
				for (int cnt = 0;cnt < UtilGetter.getCollectionUtil().getSize(candidates);cnt++) {
					MockCandidateItemVo item = UtilGetter.getCollectionUtil().getItem(candidates, cnt);
					if (item != null && item.type == 1) {
						values.add(item.text);
					}
				}
				callbackVo.values = values;
				if (selectedItemVo.type == 1) {
					callBack(1, callbackVo);
				} else if (selectedItemVo.type == 2) {
					callBack(2, callbackVo);
				}
			}
			// The dialog closes on confirm whether or not a callback was made.
			closeDialog();
		}
	}

	public class CandidateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

		public List<MockCandidateItemVo> items;

		public CandidateAdapter(List<MockCandidateItemVo> items) {
			this.items = items;
		}

		/**
		 * The row's type field doubles as its view type, so 1 maps to the plain layout and any
		 * other value to the custom layout in onCreateViewHolder.
		 */
		@Override
		public int getItemViewType(int position) {
			MockCandidateItemVo itemVo = UtilGetter.getCollectionUtil().getItem(items, position);
			if (itemVo != null) {
				return itemVo.type;
			}
			return 1;
		}

		@NonNull
		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
			if (viewType == 1) {
				return new NormalViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_abtest_mock_normal, parent, false));
			} else {
				return new CustomViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_abtest_mock_custom, parent, false));
			}
		}

		@Override
		public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
			if (holder instanceof NormalViewHolder) {
				MockCandidateItemVo itemVo = UtilGetter.getCollectionUtil().getItem(items, position);
				if (itemVo != null) {
					NormalViewHolder normalViewHolder = (NormalViewHolder) holder;
					normalViewHolder.valueText.setText(itemVo.text);
					// Binding a selected row also sets selectedPosition, keeping it in step after
					// notifyDataSetChanged rebinds the rows.
					if (itemVo.selected) {
						selectedPosition = position;
						normalViewHolder.selectIcon.setImageDrawable(getContext().getResources().getDrawable(R.drawable.want_buy_select));
					} else {
						normalViewHolder.selectIcon.setImageDrawable(getContext().getResources().getDrawable(R.drawable.want_buy_no_select));
					}
				}
			} else if (holder instanceof CustomViewHolder) {
				// The custom row binds from customCandidate rather than from the item at this
				// position.
				if (customCandidate != null) {
					CustomViewHolder customViewHolder = (CustomViewHolder) holder;
					// Focus is dropped before the text is reset on each rebind; setText also fires
					// the watcher, which writes the same text back into customCandidate.
					customViewHolder.valueEdit.clearFocus();
					customViewHolder.valueEdit.setText(customCandidate.text);
					if (customCandidate.selected) {
						selectedPosition = position;
						customViewHolder.selectIcon.setImageDrawable(getContext().getResources().getDrawable(R.drawable.want_buy_select));
					} else {
						customViewHolder.selectIcon.setImageDrawable(getContext().getResources().getDrawable(R.drawable.want_buy_no_select));
					}
				}
			}
		}

		@Override
		public int getItemCount() {
			return UtilGetter.getCollectionUtil().getSize(items);
		}

		@NBSInstrumented
		public class NormalViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

			public ImageView selectIcon;
			public TextView valueText;
			public ImageView deleteIcon;

			public NormalViewHolder(@NonNull View itemView) {
				super(itemView);
				// The tag marks this view as a plain row; selectItem reads it to tell plain views
				// from the custom one.
				itemView.setTag(1);
				this.selectIcon = itemView.findViewById(R.id.select);
				this.valueText = itemView.findViewById(R.id.value);
				this.deleteIcon = itemView.findViewById(R.id.delete);
				this.selectIcon.setOnClickListener(this);
				this.valueText.setOnClickListener(this);
				this.deleteIcon.setOnClickListener(this);
				itemView.setOnClickListener(this);
			}

			@Override
			public void onClick(View v) {
				// Clicks on the icon, the text or the container select this row, and the delete
				// icon removes it; only plain rows offer a delete action.
				if (v.getId() == R.id.select || v.getId() == R.id.value || v.getId() == R.id.container) {
					selectItem(getAdapterPosition(), 1);
				} else if (v.getId() == R.id.delete) {
					deleteCandidate(getAdapterPosition());
				}
			}
		}

		@NBSInstrumented
		public class CustomViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

			public ImageView selectIcon;
			public EditText valueEdit;

			public CustomViewHolder(@NonNull View itemView) {
				super(itemView);
				// Tag 2 is what selectItem checks before hiding the keyboard.
				itemView.setTag(2);
				this.selectIcon = itemView.findViewById(R.id.select);
				this.valueEdit = itemView.findViewById(R.id.value);
				this.valueEdit.addTextChangedListener(new TextWatcher() {
					@Override
					public void beforeTextChanged(CharSequence s, int start, int count, int after) {

					}

					@Override
					public void onTextChanged(CharSequence s, int start, int before, int count) {

					}

					@Override
					public void afterTextChanged(Editable s) {
						if (customCandidate != null) {
							customCandidate.text = s.toString();
						}
					}
				});
				this.selectIcon.setOnClickListener(this);
				itemView.setOnClickListener(this);
			}

			@Override
			public void onClick(View v) {
				if (v.getId() == R.id.select || v.getId() == R.id.container) {
					selectItem(getAdapterPosition(), 2);
				}
			}
		}

		private void selectItem(int position, int type) {
			for (int cnt = 0;cnt < UtilGetter.getCollectionUtil().getSize(items);cnt++) {
				MockCandidateItemVo itemVo = UtilGetter.getCollectionUtil().getItem(items, cnt);
				if (cnt == position) {
					// Only the row at position is flagged selected and every other row is cleared,
					// so at most one row is selected.
					itemVo.selected = true;
				} else {
					itemVo.selected = false;
				}
			}
			// 选中普通项时，让自定义输入框失去焦点并收起键盘
			View customView = candidateList.getLayoutManager().findViewByPosition(getItemCount() - 1);
			if (customView != null && (customView.getTag() instanceof Integer) && (int) customView.getTag() == 2 && type == 1) {
				EditText customEdit = customView.findViewById(R.id.value);
				if (customEdit != null) {
					customEdit.clearFocus();
					KeyboardUtil.hideKeyboard(customEdit);
				}
			}
			// Rebinding refreshes the icon of each visible row and, through onBindViewHolder, sets
			// selectedPosition again.
			notifyDataSetChanged();
			selectedPosition = position;
		}

		private void deleteCandidate(int position) {
			MockCandidateItemVo itemVo = UtilGetter.getCollectionUtil().getItem(items, position);
			if (itemVo != null) {
				// Deleting the selected row moves the selection to the row that is at index 0
				// after removal; when the first row is removed, that is the next row.
				if (itemVo.selected) {
					MockCandidateItemVo firstVo = UtilGetter.getCollectionUtil().getItem(items, position == 0 ? 1 : 0);
					if (firstVo != null) {
						firstVo.selected = true;
					}
					selectedPosition = 0;
				}
				// The flags are moved before removal, so the indices read above refer to the list
				// as it was. Example: rows A and custom with A selected, delete A: the custom row
				// becomes selected and ends at index 0. When an unselected row is deleted,
				// selectedPosition is set again only when the selected row is rebound.
				UtilGetter.getCollectionUtil().remove(items, position);
				notifyDataSetChanged();
			}
		}
	}

	/**
	 * Result passed to callBack: value is the chosen row's text and values the texts of all plain
	 * rows.
	 */
	public static class ABTestCallbackVo {
		public String value;
		public List<String> values;
	}
}
