/*
 * Shows an informational dialog with a title, a description and an OK button that closes it. Each
 * factory puts its content in the fragment arguments: either literal strings, or string resource
 * ids whose description is HTML. onCreate reads the literal strings, and initView falls back to
 * the resource ids only when both strings are empty. An optional description click listener is
 * held in a field rather than in the arguments.
 */
package com.callezo.couponz.ui.shared.dialogs;

import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.callezo.couponz.R;

public class OkInfoDialogFragment extends BaseDialogFragment {

    /**
     * Fragment tag used by show(FragmentManager), so every dialog shown that way shares it.
     */
    private static final String OK_INFO_DIALOG = "ok_info_dialog";

    private static final String TITLE_KEY = "title_key";
    private static final String DESCRIPTION_KEY = "description_key";
    private static final String TITLE_RES_ID_KEY = "title_res_id_key";
    private static final String HTML_DESCRIPTION_RES_ID_KEY = "html_description_res_id_key";

    /**
     * Kept only in this field, so a dialog the system recreates from its arguments has no
     * listener; it must be set before initView runs to take effect.
     */
    private OnDescriptionClickListener descriptionClickListener;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.tv_description)
    TextView tvDescription;

    private String title;
    private String description;

    /**
     * Literal-text mode. A null title or description is read back as an empty string by onCreate,
     * because Bundle.getString with a default returns the default for a null value.
     */
    public static OkInfoDialogFragment newInstance(String title, String description) {
        OkInfoDialogFragment okInfoDialogFragment = new OkInfoDialogFragment();
        okInfoDialogFragment.setStyle(DialogFragment.STYLE_NO_TITLE, 0);
        Bundle args = new Bundle();
        args.putString(TITLE_KEY, title);
        args.putString(DESCRIPTION_KEY, description);
        okInfoDialogFragment.setArguments(args);
        return okInfoDialogFragment;
    }


    /**
     * Resource mode, where the description resource is rendered as HTML. initView treats -1 as
     * "not given", so -1 can't be passed as an id here.
     */
    public static OkInfoDialogFragment newInstance(@StringRes final int titleResId, @StringRes final int htmlDescriptionResId) {
        OkInfoDialogFragment okInfoDialogFragment = new OkInfoDialogFragment();
        okInfoDialogFragment.setStyle(DialogFragment.STYLE_NO_TITLE, 0);
        Bundle args = new Bundle();
        args.putInt(TITLE_RES_ID_KEY, titleResId);
        args.putInt(HTML_DESCRIPTION_RES_ID_KEY, htmlDescriptionResId);
        okInfoDialogFragment.setArguments(args);
        return okInfoDialogFragment;
    }

    public OkInfoDialogFragment setDescriptionClickListener(OnDescriptionClickListener descriptionClickListener) {
        this.descriptionClickListener = descriptionClickListener;
        return this;
    }

    public interface OnDescriptionClickListener {
        void onClick();
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_info_ok;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments both strings are empty, which sends initView to the resource branch,
        // where the -1 defaults leave both views unchanged.
        if (getArguments() != null) {
            title = getArguments().getString(TITLE_KEY, "");
            description = getArguments().getString(DESCRIPTION_KEY, "");
        } else {
            title = "";
            description = "";
        }
    }

    @Override
    protected void initView() {
        // Both strings empty means the resource factory was used or the literal factory got empty
        // text; for example newInstance("", "") lands here, finds no ids and leaves the layout's
        // own text.
        if (title.isEmpty() && description.isEmpty()) {
            final int textResId;
            final int titleResId;
            if (getArguments() != null) {
                textResId = getArguments().getInt(HTML_DESCRIPTION_RES_ID_KEY, -1);
                titleResId = getArguments().getInt(TITLE_RES_ID_KEY, -1);
            } else {
                textResId = -1;
                titleResId = -1;
            }
            if (textResId != -1) {
                String text = getResources().getString(textResId);
                // LinkMovementMethod makes anchors inside the HTML respond to taps; without it
                // they render but do not open.
                tvDescription.setText(Html.fromHtml(text));
                tvDescription.setMovementMethod(LinkMovementMethod.getInstance());
                tvDescription.setLinksClickable(true);
            }
            if (titleResId != -1) {
                tvTitle.setText(getResources().getString(titleResId));
            }
        } else {
            tvTitle.setText(title);
            tvDescription.setText(description);
        }
        if (descriptionClickListener != null) {
            tvDescription.setOnClickListener(view -> descriptionClickListener.onClick());
        }
    }


    @OnClick(R.id.btn_ok)
    public void onOkClicked(View view) {
        dismiss();
    }

    /**
     * A null manager is ignored, so callers need not check it first.
     */
    public void show(FragmentManager fragmentManager) {
        if (fragmentManager != null) {
            show(fragmentManager, OK_INFO_DIALOG);
        }
    }

}
