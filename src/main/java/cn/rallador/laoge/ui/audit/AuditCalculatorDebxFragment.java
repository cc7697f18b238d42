/*
 * Implements the fixed-monthly-payment loan calculator page, using the same input checks as the
 * equal-principal page. After validation it converts the percentage rate to a fraction and asks
 * LoanCalc for the monthly payment, total interest and total repayment, then writes them into
 * three result fields. Views are found through the host activity during onActivityCreated, and
 * initViews must run before initListeners because the listeners attach to the buttons it finds.
 * BaseFragment's init hook here only calls an empty prepareViews.
 */
package cn.rallador.laoge.ui.audit;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import cn.rallador.laoge.R;
import cn.rallador.laoge.util.loan.LoanCalc;
import cn.rallador.laoge.core.util.StringUtils;
import cn.rallador.laoge.core.base.BaseFragment;

public class AuditCalculatorDebxFragment extends BaseFragment {
    String TAG = AuditCalculatorDebxFragment.class.getSimpleName();

    private EditText amountInput;

    private EditText termInput;

    private EditText rateInput;

    private EditText monthlyPayment;

    private EditText totalInterest;

    private EditText totalPayment;

    private Button applyButton;

    private Button resetButton;

    public static AuditCalculatorDebxFragment newInstance() {
        AuditCalculatorDebxFragment fragment = new AuditCalculatorDebxFragment();

        return fragment;
    }

    /**
     * Empty step called from init.
     */
    private void prepareViews() {

    }

    private void initViews() {
        // The ids use a debx suffix distinct from the other calculator's debj ids; both pages sit
        // in the same activity and these lookups search the whole activity, so a shared id would
        // return the first match, possibly the other page's widget.
        amountInput = (EditText) getActivity().findViewById(R.id.calculator_apply_debx_amount);
        termInput = (EditText) getActivity().findViewById(R.id.calculator_apply_debx_term);
        rateInput = (EditText) getActivity().findViewById(R.id.calculator_apply_debx_rate);
        monthlyPayment = (EditText) getActivity().findViewById(R.id.calculator_show_debx_month);
        totalInterest = (EditText) getActivity().findViewById(R.id.calculator_show_debx_fee);
        totalPayment = (EditText) getActivity().findViewById(R.id.calculator_show_debx_total);
        applyButton = (Button) getActivity().findViewById(R.id.calculator_apply_debx);
        resetButton = (Button) getActivity().findViewById(R.id.calculator_reset_debx);
    }

    private void initListeners() {
        applyButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                String amountInputString = amountInput.getText().toString();
                String termInputString = termInput.getText().toString();
                String rateInputString = rateInput.getText().toString();

                // Empty fields are rejected in the order amount, term, rate, and each failure
                // shows a toast and returns before any parsing.
                if (StringUtils.isEmpty(amountInputString)) {
                    Toast.makeText(v.getContext(), "贷款金额不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (StringUtils.isEmpty(termInputString)) {
                    Toast.makeText(v.getContext(), "贷款期限不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (StringUtils.isEmpty(rateInputString)) {
                    Toast.makeText(v.getContext(), "综合年利率不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }

                Double money = Double.valueOf(amountInputString);
                if (!(money > 0)) {
                    Toast.makeText(v.getContext(), "贷款金额不能为0", Toast.LENGTH_SHORT).show();
                    return;
                }
                // A decimal term such as "12.5" makes Integer.valueOf throw NumberFormatException,
                // while "0" or a negative term is stopped by the term <= 0 toast.
                Integer term = Integer.valueOf(termInputString);
                if (term <= 0) {
                    Toast.makeText(v.getContext(), "贷款期限不能为0", Toast.LENGTH_SHORT).show();
                    return;
                }
                Double rate = Double.valueOf(rateInputString);
                // The negated comparison also turns away NaN, which a rate <= 0 test would let
                // through.
                if (!(rate > 0)) {
                    Toast.makeText(v.getContext(), "综合年利率不能为0", Toast.LENGTH_SHORT).show();
                    return;
                }

                // the rate is entered as a percentage; LoanCalc takes a yearly fraction
                rate = rate * 0.01;
                double monPay = LoanCalc.monthlyPayment(money, rate, term);
                LoanCalc.interestSchedule(money, rate, term);
                LoanCalc.principalSchedule(money, rate, term);
                double fee = LoanCalc.totalInterest(money, rate, term);
                // Unlike the equal-principal page, total repayment here comes from LoanCalc itself
                // rather than being summed locally from money and fee.
                double total = LoanCalc.totalRepayment(money, rate, term);
                // String.valueOf prints the raw double with every digit Double.toString produces,
                // with no rounding to cents.
                monthlyPayment.setText(String.valueOf(monPay));
                totalInterest.setText(String.valueOf(fee));
                totalPayment.setText(String.valueOf(total));
            }
        });

        resetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetForm(v);
            }
        });
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        prepareViews();
    }

    public void resetForm(View view) {
        amountInput.setText("");
        termInput.setText("");
        // Reset restores 4.35 as a percentage, which becomes 0.0435 on the next apply, and sets
        // all three result fields to "0".
        rateInput.setText("4.35");
        monthlyPayment.setText(String.valueOf(0));
        totalInterest.setText(String.valueOf(0));
        totalPayment.setText(String.valueOf(0));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.audit_fragment_calculator_debx;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // super runs first so BaseFragment finishes its own setup before the views are looked up
        // and the listeners attached.
        super.onActivityCreated(savedInstanceState);

        initViews();
        initListeners();
    }
}
