/*
 * Feedback screen where the user types an opinion and a contact, submits them, and sees a list of
 * earlier feedback with pull-to-refresh and load-more. Both text fields use the same watcher
 * pattern, which rolls a field back to its previous text when inserted text contains emoji; the
 * two watchers share the tmp snapshot and the isEmoji flag. Submit checks the fields locally,
 * shows a progress dialog and calls presenter.uploadFeed. toastSuccessed or toastFailed close the
 * dialog, and a success also clears the fields and reloads the list. Load-more sends the last
 * item's createtime as the cursor.
 */
package com.eldero.android.product.appproject.opinion;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;

import com.eldero.android.complat.base.BaseActivity;
import com.eldero.android.complat.utils.InputMethodUtils;
import com.eldero.android.complat.utils.StringUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.databinding.ProductOpinionBinding;

import java.util.List;

/**
 * 用户反馈页面
 */
public class OpinionActivity extends BaseActivity<OpinionPresenter, ProductOpinionBinding> implements OpinionContract.View {

    private ProgressDialog progressDialog;
    /**
     * Snapshot of a field's text taken before each change, restored by afterTextChanged when an
     * emoji is found. Both watchers share it, so it holds whichever field changed last.
     */
    private String tmp;
    /**
     * Set in onTextChanged and read in the afterTextChanged that follows. While it is true,
     * beforeTextChanged stops updating tmp, so the restore keeps the text from before the emoji.
     */
    private boolean isEmoji = false;
    private boolean isChinese = false;
    private boolean isSpace = false;
    private OpinionAdapter mAdapter;

    @Override
    protected ProductOpinionBinding getBinding(LayoutInflater inflater) {
        return ProductOpinionBinding.inflate(inflater);
    }

    @Override
    protected void initView() {
        binding.topToolbar.setOnLeftClickListener(this::onBackPressed);
        binding.topToolbar.setOnRightClickListener(this::submitClick);
        binding.etOpinion.addTextChangedListener(mTextWatcher);
        binding.etContact.addTextChangedListener(contactWatcher);
        binding.infolist.setCanLoadMore(true);
        binding.infolist.setAutoLoadMore(true);
        binding.infolist.setCanRefresh(true);
        binding.infolist.setOnLoadListener(() -> {
            // Load-more on an empty list just ends the spinner; otherwise the last item's
            // createtime is sent as the paging cursor.
            if (mAdapter.getList().size() > 0) {
                presenter.requestMore(mAdapter.getList().get(mAdapter.getCount() - 1).getCreatetime());
            } else {
                binding.infolist.onLoadMoreComplete();
            }
        });
        binding.infolist.setOnRefreshListener(() -> presenter.requestRefresh());
        mAdapter = new OpinionAdapter(this);
        binding.infolist.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        presenter.requestRefresh();
    }

    @Override
    public void setPresenter() {
        presenter = new OpinionPresenter();
    }

    private void submitClick() {
        String contentStr = binding.etOpinion.getText().toString().trim();
        String contactStr = binding.etContact.getText().toString().trim();
        // Because of the trim above, a field holding only spaces counts as empty.
        if ("".equals(contentStr)) {
            ToastUtils.showShort(R.string.opinion_contont_error);
            return;
        }
        if ("".equals(contactStr)) {
            ToastUtils.showShort(R.string.opinion_contact_none);
            return;
        }
        // The contact must pass either the simple phone check or the email check; failing both
        // blocks the submit.
        if ((!StringUtils.isMobileSimple(contactStr)) && (!StringUtils.isEmail(contactStr))) {
            ToastUtils.showShort(R.string.opinion_contact_error);
            return;
        }
        InputMethodUtils.hideSoftInput(this);
        // Without window focus no dialog is shown, but the upload still runs, and the later
        // dismiss calls then act on the previous dialog or on null.
        if (hasWindowFocus()) {
            progressDialog = ProgressDialog.show(this, "", getString(R.string.please_wait_opinion));
            // Touching outside closes the dialog without cancelling the request.
            progressDialog.setCanceledOnTouchOutside(true);
        }
        presenter.uploadFeed(contentStr, contactStr);
    }

    //反馈输入内容监听
    private TextWatcher mTextWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Only pure insertions, where nothing was replaced, are checked. The check covers the
            // text from the insertion point to the end, not just the inserted characters.
            // Deletions and replacements clear the flag.
            if (before == 0) {
                CharSequence subSequence = s.subSequence(start, s.length());
                String result = subSequence.toString();
                //从输入框获取到输入信息
                isEmoji = StringUtils.containsEmoji(result);
                //对输入框里的信息进行判断，是否含有表情，是的话，返回true
            } else {
                isEmoji = false;
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            if (!isEmoji) {
                tmp = s.toString();
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            // The setText call runs this watcher again. Since it replaces existing text, before is
            // nonzero, so onTextChanged clears isEmoji and the nested afterTextChanged updates the
            // counter.
            if (isEmoji) {
                binding.etOpinion.setText(tmp);
                binding.etOpinion.setSelection(tmp.length());
                binding.etOpinion.invalidate();
                ToastUtils.showShort(R.string.opinion_content_input_error);
            } else {
                int len = s.length();
                // The counter updates only while the text has at most 140 characters; for example,
                // 100 characters shows 40 remaining. Past 140 the label keeps its last text.
                if (len <= 140) {
                    int mount = 140 - len;
                    binding.tvOpinionsize.setText("还可以输入" + mount + "字");
                    binding.tvOpinionsize.setTextColor(Color.BLACK);
                }
            }
        }
    };

    /**
     * Same emoji rollback as mTextWatcher, applied to the contact field, with no length counter.
     */
    private TextWatcher contactWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            //邮箱字数不限
            if (before == 0) {
                CharSequence subSequence = s.subSequence(start, s.length());
                String result = subSequence.toString();
                isEmoji = StringUtils.containsEmoji(result);
            } else {
                isEmoji = false;
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            if (!isEmoji) {
                tmp = s.toString();
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (isEmoji) {
                binding.etContact.setText(tmp);
                binding.etContact.setSelection(tmp.length());
                binding.etContact.invalidate();
                ToastUtils.showShort(R.string.opinion_contact_input_error);
            }
        }
    };

    @Override
    public void showEmptyView() {

    }

    @Override
    public void showRefresh(List<OpinionEntity> opinionEntityList) {
        // A refresh replaces the adapter's list with the new page rather than appending to it.
        binding.infolist.onRefreshComplete();
        mAdapter.notifyRefresh(opinionEntityList);
    }

    @Override
    public void showMore(List<OpinionEntity> opinionEntityList) {
        binding.infolist.setLoadFailed(false);
        binding.infolist.onLoadMoreComplete();
        mAdapter.notifyMore(opinionEntityList);
    }

    @Override
    public void showRefreshError() {
        binding.infolist.onRefreshComplete();
    }

    @Override
    public void showMoreError() {
        // Marks the load as failed for the list view; the next successful showMore clears the
        // mark.
        binding.infolist.setLoadFailed(true);
        binding.infolist.onLoadMoreComplete();
    }

    @Override
    public void toastSuccessed(String message) {
        // Clearing the fields runs both watchers, and the opinion watcher resets the counter to
        // 140 remaining.
        binding.etOpinion.setText("");
        binding.etContact.setText("");
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        ToastUtils.showShort(message);
        // Reloads from the first page so the new feedback appears.
        presenter.requestRefresh();
    }

    @Override
    public void toastFailed(String message) {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        ToastUtils.showShort(message);
    }

    @Override
    public void toastMessage(String message) {

    }

}
