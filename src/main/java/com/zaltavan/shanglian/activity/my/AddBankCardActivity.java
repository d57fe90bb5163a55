/*
 * Form for entering a bank card's holder name, mobile, card number and bank name, used both to add
 * a card and to modify one. The incoming intent selects the mode: if it carries a card name, the
 * fields are prefilled and the button reads "modify". On submit, the fields are checked in order,
 * and the presenter is called only when the network is connected. success then either opens
 * WithdrawActivity for a new card or returns the edited card to the caller.
 */
package com.zaltavan.shanglian.activity.my;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zaltavan.shanglian.R;
import com.zaltavan.shanglian.api.Constants;
import com.zaltavan.shanglian.base.BaseActivity;
import com.zaltavan.shanglian.mvp.presenter.activity.my.AddBankCardPresenter;
import com.zaltavan.shanglian.mvp.view.CommonView;
import com.zaltavan.shanglian.utils.StringUtils;

public class AddBankCardActivity extends BaseActivity<AddBankCardPresenter> implements CommonView {
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.et_add_bank_card_name)
    EditText mEtAddBankCardName;
    @BindView(R.id.et_add_bank_card_mobile)
    EditText mEtAddBankCardMobile;
    @BindView(R.id.et_add_bank_card_no)
    EditText mEtAddBankCardNo;
    @BindView(R.id.et_add_bank_card)
    EditText mEtAddBankCard;
    @BindView(R.id.btn_add_bank_card_add)
    Button mBtnAddBankCardAdd;

    private String cardName;
    private String cardMobile;
    private String cardNo;
    private String bankName;

    /**
     * True when adding a new card, false when modifying one; with no intent at all it keeps its
     * default false.
     */
    private boolean addMode;

    @Override
    protected AddBankCardPresenter createPresenter() {
        return new AddBankCardPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_bank_card;
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            cardName = intent.getStringExtra("bank_card_name");
            // A missing or empty card name in the intent means add mode, so no other extras are
            // read.
            if (TextUtils.isEmpty(cardName)) {
                mBtnAddBankCardAdd.setText(R.string.add_bank_card_add);
                addMode = true;
            } else {
                mBtnAddBankCardAdd.setText(R.string.add_bank_card_modify);
                addMode = false;
                // 显示银行卡信息
                mEtAddBankCardName.setText(cardName);
                cardMobile = intent.getStringExtra("bank_card_mobile");
                mEtAddBankCardMobile.setText(cardMobile);
                cardNo = intent.getStringExtra("bank_card_no");
                mEtAddBankCardNo.setText(cardNo);
                bankName = intent.getStringExtra("bank_card_bank_name");
                mEtAddBankCard.setText(bankName);
            }
        }
    }

    @Override
    protected void initTitle() {
        mTvTitle.setText(R.string.add_bank_card_title);
    }

    @OnClick({R.id.iv_back, R.id.btn_add_bank_card_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back: // 返回
                finish();
                break;
            case R.id.btn_add_bank_card_add: // 添加？修改
                // The checks run in order: name, mobile, card number, bank name. The first failure
                // stops the submit, so only one message is shown at a time.
                cardName = mEtAddBankCardName.getText().toString().trim();
                if (TextUtils.isEmpty(cardName)) {
                    toast(R.string.toast_add_bank_card_card_name_empty);
                    return;
                }

                cardMobile = mEtAddBankCardMobile.getText().toString().trim();
                // An invalid mobile returns here without a toast of its own from this method.
                if (!StringUtils.checkMobile(cardMobile)) {
                    return;
                }

                cardNo = mEtAddBankCardNo.getText().toString().trim();
                if (TextUtils.isEmpty(cardNo)) {
                    toast(R.string.toast_add_bank_card_card_no_empty);
                    return;
                }

                bankName = mEtAddBankCard.getText().toString().trim();
                if (TextUtils.isEmpty(bankName)) {
                    toast(R.string.toast_add_bank_card_bank_name_empty);
                    return;
                }

                // The lambda reads the fields at call time, so the values just trimmed and checked
                // are the ones sent, together with the token and mode.
                isNetWorkConnected(() -> mPresenter.addBankCard(mToken, cardNo, bankName, cardName, cardMobile, addMode));
                break;
        }
    }

    @Override
    public void success(Object result) {
        // Either way the intent carries the entered card details plus the withdraw amount passed
        // through unchanged from this screen's own intent.
        Intent intent = new Intent(this, WithdrawActivity.class);

        intent.putExtra("bank_card_name", cardName);
        intent.putExtra("bank_card_mobile", cardMobile);
        intent.putExtra("bank_card_no", cardNo);
        intent.putExtra("bank_card_bank_name", bankName);
        intent.putExtra("withdraw_type", Constants.NUM_2);
        intent.putExtra("withdraw_money", getIntent().getStringExtra("withdraw_money"));

        // A non-null result is treated as an added card: it opens the withdraw screen fresh. A
        // null result is treated as a modify: the card goes back to the caller via setResult. Both
        // paths finish this screen.
        if (result != null) {
            toast(R.string.toast_add_bank_card_success);
            startActivity(intent);
        } else {
            toast(R.string.toast_modify_bank_card_success);
            setResult(RESULT_OK, intent);
        }
        finish();
    }
}
