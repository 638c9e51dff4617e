/*
 * Builds a one-row form for sending a message, with a department picker, a public or private
 * choice, title, email, a capped free-text field, an image box, an agreement checkbox and an image
 * code. Field values collect in the shared map as the user acts. When submit passes the agreement
 * and code checks, the map is completed and handed to OnSubmit. setDept must run before the
 * department picker is used, since it fills the labels the dialog lists, and setImage queues one
 * image path for the next bind. Image clicks go to a static listener shared by every instance.
 */
package com.eldero.android.product.qcb.adapter;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.eldero.android.complat.extensions.ContextExtKt;
import com.eldero.android.complat.utils.DensityUtils;
import com.eldero.android.complat.utils.StringUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.complat.widget.dialog.JmWheelDialog;
import com.eldero.android.product.R;
import com.eldero.android.product.config.BaseConfig;
import com.eldero.android.product.qcb.activity.QCBWebViewActivity;
import com.eldero.android.product.utils.CodeUtils;
import com.eldero.android.product.widget.EditTextWithDelete;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import me.zhouzhuo.zzimagebox.ZzImageBox;

public class InteractFormAdapter extends DelegateAdapter.Adapter<InteractFormAdapter.ViewHolder> {
    private OnSubmit onSubmit;
    /**
     * Static, so calling setImageListener on any instance replaces the listener for all of them.
     * The holder's image box reads it at click time, so a listener set after binding still
     * receives events.
     */
    public static ZzImageBox.AbsOnImageClickListener listener;
    private String path = null;
    public interface OnSubmit{
        void onSubmit(Map<String,String> map);
    }
    
    public void setOnSubmitListener(OnSubmit onSubmit){
        this.onSubmit = onSubmit;
    }
    
    public void setImageListener(ZzImageBox.AbsOnImageClickListener listener){
        InteractFormAdapter.listener = listener;
    }
    
    /**
     * Maps each department label to its value, as given to setDept. The picker looks up the chosen
     * label here to fill groupid.
     */
    private Map<String,String> list = new HashMap<>();
    private String[] item;
    /**
     * Holds the form values sent on submit. The same map object is reused across binds and
     * submits, so keys set earlier, such as groupid, stay until they are overwritten.
     */
    private Map<String,String> map = new HashMap<>();
    /**
     * Returned by getValue unless setDept finds the literal key compared below, in which case that
     * key's mapped value replaces it.
     */
    private String value = "276";
    
    public void setDept(Map<String,String> dept){
        this.list = dept;
        // Labels are copied out in whatever order the map's key set iterates, and this array is
        // what the wheel dialog shows.
        item = new String[list.size()];
        Iterator<String> iterator = list.keySet().iterator();
        int count = 0;
        while (iterator.hasNext()){
            item[count] = iterator.next();
            if ("市长信箱".equals(item[count])) {
                value = list.get(item[count]);
            }
            count++;
        }
        notifyDataSetChanged();
    }
    
    public void setImage(String path){
        this.path = path;
        notifyDataSetChanged();
    }
    
    public String getValue(){
        return value;
    }
    
    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new SingleLayoutHelper();
    }
    
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_interact_form, viewGroup, false));
    }
    
    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        // A path set by setImage is added on the next bind only, then cleared.
        if (path != null) {
            viewHolder.imageBox.addImage(path);
            path = null;
        }
        // Seeds ispublic from the current radio state, so a submit with no radio change still
        // carries a value: button_2 checked gives 0, anything else gives 1.
        map.put("ispublic", viewHolder.button_2.isChecked() ? "0" : "1");
        viewHolder.dept.setOnClickListener(view -> {
            JmWheelDialog.Builder builder = new JmWheelDialog.Builder(viewHolder.itemView.getContext());
            builder.addItems(item);
            builder.setItemClickListener((str,position) -> {
                viewHolder.dept.setTextColor(ContextExtKt.getColor(viewHolder.itemView.getContext(), R.color.col_title_color, null));
                viewHolder.dept.setText(str);
                // The label picked in the dialog is mapped back through list to the value stored
                // as groupid. If no department is picked, groupid stays absent unless an earlier
                // pick left it in the map.
                map.put("groupid",list.get(str));
            });
            JmWheelDialog dialog = builder.create();
            dialog.show();
        });
    
        // The two RadioButtons are unchecked against each other by hand, and each writes its
        // ispublic value only when it becomes checked.
        viewHolder.button_1.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked){
                viewHolder.button_2.setChecked(false);
                map.put("ispublic","1");
            }
        });
    
        viewHolder.button_2.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked){
                map.put("ispublic","0");
                viewHolder.button_1.setChecked(false);
            }
        });
        viewHolder.submit.setOnClickListener(view -> {
            if (!viewHolder.agree.isChecked()){
                ToastUtils.showShort("未同意协议");
                return;
            }
            // The trimmed input must equal the code from CodeUtils exactly, including case. On a
            // failure, a new code image is drawn before returning.
            if (viewHolder.check_text.getText().toString().trim().isEmpty() || !viewHolder.check_text.getText().toString().trim().equals(CodeUtils.getInstance().getCode())){
                ToastUtils.showShort("验证码错误");
                viewHolder.check_code.setImageBitmap(CodeUtils.getInstance().createBitmap());
                return;
            }
            // Title, email and content are read only at submit time; they are not tracked while
            // typing.
            map.put("title",viewHolder.title.getText().toString().trim());
            map.put("email",viewHolder.email.getText().toString().trim());
            map.put("e_mail",viewHolder.email.getText().toString().trim());
            map.put("content",viewHolder.opinion_text.getText().toString().trim());
            if (onSubmit != null){
                // The adapter's own map is passed, not a copy.
                onSubmit.onSubmit(map);
            }
        });
    }
    
    @Override
    public int getItemCount() {
        // Always exactly one form row, which SingleLayoutHelper lays out as a single section.
        return 1;
    }
    
    static class ViewHolder extends RecyclerView.ViewHolder {
    
        RadioButton button_1;
        RadioButton button_2;
        ImageView check_code;
        ZzImageBox imageBox;
        TextView dept;
        TextView opinion_size;
        TextView interact_policy;
        EditText opinion_text;
        TextView submit;
        EditTextWithDelete title;
        EditTextWithDelete email;
        CheckBox agree;
        EditText check_text;
        
        
        private String tmp;    //临时记录文本框变化的内容
        private boolean isEmoji = false;  //判断是否为表情符号，若为true则显示文本框变为原内容
    
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            button_1 = itemView.findViewById(R.id.public_select);
            button_2 = itemView.findViewById(R.id.public_un_select);
            check_code = itemView.findViewById(R.id.check_code);
            imageBox = itemView.findViewById(R.id.upload_image);
            dept = itemView.findViewById(R.id.dept_select);
            opinion_size = itemView.findViewById(R.id.tv_opinion_size);
            interact_policy = itemView.findViewById(R.id.interact_policy);
            // The counter starts at 0, and the department field shows its placeholder until a
            // label is picked.
            opinion_size.setText(itemView.getContext().getString(R.string.input_text_num, 0));
            dept.setText(itemView.getContext().getString(R.string.interact_dept));
            dept.setTextColor(ContextExtKt.getColor(itemView.getContext(), R.color.col_title_color, null));
            opinion_text = itemView.findViewById(R.id.et_opinion);
            SpannableStringBuilder builder = new SpannableStringBuilder(itemView.getContext().getString(R.string.interact_policy));
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View view) {
                    QCBWebViewActivity.intentActivity(itemView.getContext(), BaseConfig.INTERACT_URL, "", "4");
                }
    
                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    ds.setUnderlineText(false);
                    ds.setColor(ContextExtKt.getColor(itemView.getContext(), R.color.blue_00B7F4, null));
                }
            };
            // The characters from index 4 up to, but not including, index 10 of the policy string
            // become the link. That string must therefore have at least 10 characters, or setSpan
            // throws.
            builder.setSpan(clickableSpan, 4,10, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            interact_policy.setText(builder);
            interact_policy.setMovementMethod(LinkMovementMethod.getInstance());
            // Blocks emoji and caps the text at 800 characters. beforeTextChanged saves the old
            // text, onTextChanged flags an emoji in an insertion, and afterTextChanged restores or
            // trims the text. Each setText call here runs the watcher again.
            TextWatcher textWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    // tmp is not overwritten while an emoji restore is pending, so it keeps the
                    // text from before the emoji was entered.
                    if (!isEmoji){
                        tmp = s.toString();
                    }
                }
    
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // before == 0 means characters were only inserted. Everything from the insert
                    // point to the end is checked, not just the new characters. Deletions and
                    // replacements clear the flag.
                    if (before == 0){
                        CharSequence input = s.subSequence(start,s.length());
                        isEmoji = StringUtils.containsEmoji(input.toString());
                    }else {
                        isEmoji = false;
                    }
                }
    
                @Override
                public void afterTextChanged(Editable s) {
                    if (isEmoji){
                        opinion_text.setText(tmp);
                        opinion_text.setSelection(tmp.length());
                        opinion_text.invalidate();
                        ToastUtils.showShort(R.string.opinion_content_input_error);
                    }else {
                        int size = s.length();
                        // Example: with 800 characters saved in tmp, typing one more gives 801, so
                        // the counter shows 800 in red and the text is reset to tmp's first 800
                        // characters. If tmp was shorter, the text is left as it is and only the
                        // counter is capped.
                        if (size > 800) {
                            opinion_size.setTextColor(Color.RED);
                            opinion_size.setText(itemView.getContext().getString(R.string.input_text_num, 800));
                            if (tmp != null && tmp.length() >= 800){
                                opinion_text.setText(tmp.substring(0, 800));
                                opinion_text.setSelection(800);
                            }
                        } else {
                            opinion_size.setText(itemView.getContext().getString(R.string.input_text_num, size));
                            opinion_size.setTextColor(Color.BLACK);
                            if (size == 800) {
                                opinion_size.setTextColor(Color.RED);
                                opinion_text.setSelection(800);
                            }
                        }
                    }
                }
            };
            opinion_text.addTextChangedListener(textWatcher);
            submit = itemView.findViewById(R.id.submit);
            title = itemView.findViewById(R.id.title_input);
            email = itemView.findViewById(R.id.email_input);
            agree = itemView.findViewById(R.id.agree);
            check_text = itemView.findViewById(R.id.check_text);
            // A fresh code image is drawn for each holder, and again on each tap of the image
            // below.
            check_code.setImageBitmap(CodeUtils.getInstance().createBitmap());
            imageBox.setBoxLeftPadding(DensityUtils.dp2px(12f));//设置标志左
            imageBox.setBoxRightPadding(DensityUtils.dp2px(12f));//设置标志右
            imageBox.setOnImageClickListener(new ZzImageBox.AbsOnImageClickListener() {
                @Override
                public void onAddClick() {
                    if (listener != null){
                        listener.onAddClick();
                    }
                }
    
                @Override
                public void onDeleteClick(ImageView iv, int position, String imgUrl, Bundle imgBundleInfo) {
                    // The image is removed from the box before the listener is told, even when no
                    // listener is set.
                    imageBox.removeImage(position);
                    if (listener != null){
                        listener.onDeleteClick(iv, position, imgUrl, imgBundleInfo);
                    }
                }
    
                @Override
                public void onImageClick(int position, String imgUrl, ImageView iv, Bundle imgBundleInfo) {
                    if (listener != null){
                        listener.onImageClick(position,imgUrl,iv,imgBundleInfo);
                    }
                }
            });
            check_code.setOnClickListener(view -> check_code.setImageBitmap(CodeUtils.getInstance().createBitmap()));
        }
    }
}
