/*
 * Shows the user's messages as a pull-to-refresh list of swipeable rows, acting as the
 * MessageContract.View for a MessagePresenter. Paging is by page number: a refresh resets pageNo
 * to 1 and each load-more sends the next number. Deleting a row shows the loading dialog and asks
 * the presenter to delete it by id. The list is also reloaded whenever a "login" event arrives on
 * RxBus. The presenter's replies come back through the show, error and intentLogin callbacks,
 * which dismiss the dialog and finish the spinners.
 */
package com.eldero.android.product.component.message.fragment;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.daimajia.swipe.util.Attributes;
import com.eldero.android.complat.base.BaseFragment;
import com.eldero.android.complat.jpaas.ConstantNew;
import com.eldero.android.complat.utils.RxBus;
import com.eldero.android.complat.utils.StringUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.complat.widget.dialog.JmTipDialog;
import com.eldero.android.jssdklib.intent.WebviewActivity;
import com.eldero.android.product.R;
import com.eldero.android.product.component.message.Message;
import com.eldero.android.product.component.message.MessageContract;
import com.eldero.android.product.component.message.MessageListAdapter;
import com.eldero.android.product.component.message.MessagePresenter;
import com.eldero.android.product.databinding.MessageFragmentBinding;
import com.eldero.android.weexlib.intent.WXPageActivity;

import java.util.List;

public class MessageUserFragment extends BaseFragment<MessagePresenter, MessageFragmentBinding>
    implements MessageContract.View {
  /**
   * Holds the rows on screen; getInfos() is read by the load-more listener and the error callbacks
   * to tell whether anything is listed.
   */
  private MessageListAdapter listAdapter;
  private JmTipDialog mTipDialog;
  /**
   * Page index starting at 1. For example, after a refresh the first load-more requests page 2 and
   * the next one requests page 3.
   */
  private int pageNo = 1;

  @Override
  protected MessageFragmentBinding getBinding(LayoutInflater inflater, ViewGroup container) {
    return MessageFragmentBinding.inflate(inflater, container, false);
  }

  @Override
  protected void initView(View view) {
    LinearLayoutManager manager = new LinearLayoutManager(getContext());
    binding.messageRv.setLayoutManager(manager);
    DividerItemDecoration itemDecoration =
        new DividerItemDecoration(requireActivity(), manager.getOrientation());
    Drawable dividerDrawable = ContextCompat.getDrawable(getContext(), R.drawable.message_divider);
    // If the drawable cannot be resolved, the decoration keeps its default divider.
    if (dividerDrawable != null) {
      itemDecoration.setDrawable(dividerDrawable);
    }
    binding.messageRv.addItemDecoration(itemDecoration);
    listAdapter = new MessageListAdapter(0);
    // Single mode keeps at most one row's swipe menu open at a time.
    listAdapter.setMode(Attributes.Mode.Single);
    binding.messageRv.setAdapter(listAdapter);
    mTipDialog =
        new JmTipDialog.Builder(getContext()).setIconType(1)
            .setTipWord("加载中")
            .create();
    listAdapter.setOnItemClickListener(new MessageListAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(Message data, int position) {
        // A row with no url shows a toast rather than opening an empty web page.
        if (StringUtils.isEmpty(data.getUrl())) {
          ToastUtils.showShort("未提供相应服务链接，请稍后再试");
        } else {
          WebviewActivity.intentActivity(getActivity(), data.getUrl(), "", "", "");
        }
      }

      @Override
      public void onTtemDelete(Message data, int position) {
        // The row stays in the adapter here; the list only changes through a later presenter
        // callback, which also dismisses this dialog.
        mTipDialog.show();
        presenter.requestDeleteUserMsg(data.getMsgId());
      }
    });
    binding.messageRefreshLayout.setOnRefreshListener(refreshLayout -> {
      presenter.requestUserMsgList();
      // Resetting pageNo here means the next load-more asks for page 2 again, matching the freshly
      // loaded first page.
      pageNo = 1;
    });
    binding.messageRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
      // With nothing listed there is nothing to page after, so the spinner is finished at once and
      // pageNo is left unchanged.
      if (listAdapter.getInfos().size() == 0) {
        refreshLayout.finishLoadMore();
        return;
      }
      pageNo++;
      presenter.requestUserMsgMore(pageNo);
    });
  }

  @Override
  protected void initData() {
    // The dialog covers the first load until a callback dismisses it.
    mTipDialog.show();
    presenter.queryUserMsgList();
    presenter.requestUserMsgList();
    // bindToLifecycle ends this subscription with the fragment's lifecycle, so a later login event
    // does not reach a destroyed view.
    RxBus.getInstance()
        .toObservable("login")
        .compose(bindToLifecycle())
        .subscribe(rxEventMsg -> presenter.requestUserMsgList());
  }

  @Override
  public void setPresenter() {
    presenter = new MessagePresenter();
  }

  @Override
  public void showEmptyView() {
    mTipDialog.dismiss();
    binding.nodataExp.setVisibility(View.VISIBLE);
  }

  @Override
  public void toastMessage(String tip) {
    mTipDialog.dismiss();
    ToastUtils.showShort(tip);
  }

  /**
   * Replaces the whole list and re-enables load more, which showMoreError may have turned off.
   */
  @Override
  public void showMessageList(List<Message> messageList) {
    mTipDialog.dismiss();
    binding.nodataExp.setVisibility(View.GONE);
    binding.messageRefreshLayout.finishRefresh();
    binding.messageRefreshLayout.setEnableLoadMore(true);
    listAdapter.notifyRefresh(messageList);
  }

  /**
   * Appends the page below the existing rows.
   */
  @Override
  public void showMessageMore(List<Message> messageList) {
    binding.messageRefreshLayout.setEnableLoadMore(true);
    binding.messageRefreshLayout.finishLoadMore();
    listAdapter.notifyMore(messageList);
  }

  /**
   * Existing rows stay after a failed refresh; only an empty list falls back to the empty view.
   */
  @Override
  public void showMessageError() {
    mTipDialog.dismiss();
    binding.messageRefreshLayout.finishRefresh();
    if (listAdapter.getInfos().size() == 0) {
      showEmptyView();
    }
  }

  /**
   * Load more stays off until showMessageList or showMessageMore re-enables it.
   */
  @Override
  public void showMoreError() {
    binding.messageRefreshLayout.setEnableLoadMore(false);
    binding.messageRefreshLayout.finishLoadMore();
  }

  /**
   * Both spinners are finished because either a refresh or a load-more may be pending when login
   * is required.
   */
  @Override
  public void intentLogin() {
    mTipDialog.dismiss();
    binding.messageRefreshLayout.finishRefresh();
    binding.messageRefreshLayout.finishLoadMore();
    if (listAdapter.getInfos().size() == 0) {
      showEmptyView();
    }
    //跳转登录
    WXPageActivity.intentActivity(getActivity(), ConstantNew.LOGIN_WEEX_URL, "登录");
  }
}
