/*
 * Shows the review progress of one application record passed in the intent extra
 * "greenApplyInfoBean". It fills in the route, waypoint, applicant and approval-time texts, then
 * draws a three-step status display chosen from the record's status string. initData reads the
 * record and calls exactly one of setAuditing, setAuditFail or setAuditSuccess. Each setter writes
 * the same group of step icons, texts, colours, the process image and the two connector lines. A
 * missing record falls back to the in-review display.
 */
package com.ixnedor.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.ixnedor.R;
import com.ixnedor.base.BaseActivity;
import com.ixnedor.bean.GreenApplyInfoBean;

public class ApplyProcessActivity extends BaseActivity {
  @BindView(R.id.toolbar)
  Toolbar toolbar;
  @BindView(R.id.tv_title)
  TextView tv_title;
  @BindView(R.id.im_audit)
  ImageView im_audit;
  @BindView(R.id.tv_audit)
  TextView tv_audit;
  @BindView(R.id.tv_reason)
  TextView tv_reason;
  @BindView(R.id.tv_time)
  TextView tv_time;
  @BindView(R.id.tv_result)
  TextView tv_result;
  @BindView(R.id.tv_auditing)
  TextView tv_auditing;
  @BindView(R.id.im_auditing)
  ImageView im_auditing;
  @BindView(R.id.im_result)
  ImageView im_result;
  @BindView(R.id.line_audit)
  View line_audit;
  @BindView(R.id.line_result)
  View line_result;
  @BindView(R.id.tv_start)
  TextView tv_start;
  @BindView(R.id.tv_end)
  TextView tv_end;
  @BindView(R.id.tv_channel)
  TextView tv_channel;
  @BindView(R.id.tv_openuser)
  TextView tv_openuser;
  @BindView(R.id.tv_telphone)
  TextView tv_telphone;
  @BindView(R.id.tv_data)
  TextView tv_data;
  @BindView(R.id.iv_process)
  ImageView iv_process;

  /**
   * Null when the activity was started without the extra.
   */
  private GreenApplyInfoBean greenApplyInfoBean;

  @Override
  protected int getLayout() {
    return R.layout.activity_apply_process;
  }

  @Override
  protected void initView(Bundle savedInstanceState) {
    initToolBar();
    initData();
  }

  private void initToolBar() {
    tv_title.setText("审核进度");
    toolbar.setNavigationOnClickListener((view) -> finish());
  }

  private void initData() {
    Intent intent = getIntent();
    // Gives null when the extra is absent, which is handled below. A value of another type makes
    // the cast throw.
    greenApplyInfoBean = (GreenApplyInfoBean) intent
        .getSerializableExtra("greenApplyInfoBean");
    if (greenApplyInfoBean != null) {
      // Java string concatenation turns a null part into the text "null". For example, province
      // "A", city null and area "B" display as "A null B".
      tv_start.setText(greenApplyInfoBean.getPpl_start_provence() + " "+ greenApplyInfoBean.getPpl_start_city()+
          " " + greenApplyInfoBean.getPpl_start_area());
      tv_end.setText(greenApplyInfoBean.getPpl_end_provence() + " "+greenApplyInfoBean.getPpl_end_city()+ " "+ greenApplyInfoBean.getPpl_end_area());
      tv_channel.setText(greenApplyInfoBean.getPpl_way_point());
      tv_openuser.setText(greenApplyInfoBean.getPla_applicant_name());
      tv_telphone.setText(greenApplyInfoBean.getPla_applicant_mobile());
      tv_data.setText(greenApplyInfoBean.getPla_approval_time());
      // Status "3" selects the failed display and "2" the passed display. Any other value,
      // including null, shows in review. Calling equals on the literal keeps a null status from
      // throwing.
      if ("3".equals(greenApplyInfoBean.getPla_status())) {
        tv_reason.setText("(您申请的专线已被他人申请）");
        tv_reason.setTextColor(getResources().getColor(R.color.orange));
        setAuditFail();
      } else if ("2".equals(greenApplyInfoBean.getPla_status())) {
        tv_reason.setText("(3~5工作日内会有绿色大使与您联系，请保持电话畅通)");
        tv_reason.setTextColor(getResources().getColor(R.color.home_green));
        setAuditSuccess();
      } else {
        setAuditing();
      }
    }else {
      // With no record, the route and contact texts keep whatever the layout defines.
      setAuditing();
    }
  }

  /**
   * This is the only state that changes tv_reason's visibility, hiding it. The other two states
   * set its text and colour and rely on the layout's visibility. The bg_color connector lines and
   * the grey result dot mark the steps not yet reached.
   */
  private void setAuditing() {
    tv_audit.setText(getString(R.string.text_auditing));
    im_audit.setImageResource(R.mipmap.icon_auditing);
    tv_reason.setVisibility(View.GONE);
    im_auditing.setImageResource(R.mipmap.icon_dotclick);
    iv_process.setImageResource(R.mipmap.image_process_passing);
    tv_auditing.setTextColor(getResources().getColor(R.color.exam_color));
    tv_auditing.setText(getString(R.string.text_auditing));
    im_result.setImageResource(R.mipmap.icon_greydot);
    tv_result.setText("审核结果");
    tv_result.setTextColor(getResources().getColor(R.color.btn_commit_default));
    line_audit.setBackgroundResource(R.color.bg_color);
    line_result.setBackgroundResource(R.color.bg_color);
  }

  /**
   * This setter and setAuditSuccess both mark the middle step as reached and colour both connector
   * lines with exam_color. They differ only in the icons, texts, result colour and process image.
   */
  private void setAuditFail() {
    tv_audit.setText(getString(R.string.text_audit_fail));
    im_audit.setImageResource(R.mipmap.icon_auditnot);
    tv_reason.setText("(您申请的专线已被他人申请）");
    tv_reason.setTextColor(getResources().getColor(R.color.orange));
    iv_process.setImageResource(R.mipmap.green_process_nopass);
    im_auditing.setImageResource(R.mipmap.icon_bluedot);
    tv_auditing.setText(getString(R.string.text_auditing));
    im_result.setImageResource(R.mipmap.icon_notpass);
    tv_result.setText(getString(R.string.text_audit_fail));
    tv_result.setTextColor(getResources().getColor(R.color.red));
    line_audit.setBackgroundResource(R.color.exam_color);
    line_result.setBackgroundResource(R.color.exam_color);
  }

  /**
   * The reason text and colour written here overwrite the ones initData set just before this call,
   * so the value set here is the one that appears.
   */
  private void setAuditSuccess() {
    tv_audit.setText(getString(R.string.text_audited));
    im_audit.setImageResource(R.mipmap.icon_auditpass);
    tv_reason.setText("(3~5工作日内会有绿色大使与您联系，请保持电话畅通）");
    tv_reason.setTextColor(getResources().getColor(R.color.home_green));
    iv_process.setImageResource(R.mipmap.image_process_pass);
    im_auditing.setImageResource(R.mipmap.icon_bluedot);
    tv_auditing.setText(getString(R.string.text_auditing));
    im_result.setImageResource(R.mipmap.icon_pass);
    tv_result.setText(getString(R.string.text_audited));
    tv_result.setTextColor(getResources().getColor(R.color.exam_color));
    line_audit.setBackgroundResource(R.color.exam_color);
    line_result.setBackgroundResource(R.color.exam_color);
  }
}
