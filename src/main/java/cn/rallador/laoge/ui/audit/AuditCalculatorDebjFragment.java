/*
 * Implements a loan calculator page that shows the first month's payment and a fixed per-period
 * principal separately. The apply button reads the amount, the term and a yearly percentage rate,
 * validates them, converts the rate to a fraction and passes all three to EqualPrincipalCalc. It
 * then writes four results: the first-month payment, the per-period principal, the total interest,
 * and the amount plus interest. Views are looked up through the host activity in
 * onActivityCreated, so initViews has to finish before initListeners, and resetForm restores the
 * empty inputs with a 4.35 percent default rate.
 */
package cn.rallador.laoge.ui.audit;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import cn.rallador.laoge.R;
import cn.rallador.laoge.util.loan.EqualPrincipalCalc;
import cn.rallador.laoge.core.util.StringUtils;
import cn.rallador.laoge.core.base.BaseFragment;

import java.util.Map;

public class AuditCalculatorDebjFragment extends BaseFragment {
    String TAG = AuditCalculatorDebjFragment.class.getSimpleName();

    private EditText amountInput;

    private EditText termInput;

    private EditText rateInput;

    private EditText monthlyAmount;

    private EditText firstMonthPayment;

    private EditText totalInterest;

    private EditText totalPayment;

    private Button applyButton;

    private Button resetButton;

    public static AuditCalculatorDebjFragment newInstance() {
        AuditCalculatorDebjFragment fragment = new AuditCalculatorDebjFragment();

        return fragment;
    }

    @Override
    protected void init(Bundle savedInstanceState) {

    }

    private void initViews() {
        // Lookups go through getActivity(), so they search the whole activity's view hierarchy for
        // these ids; they only succeed once this fragment's layout is attached, which is why they
        // run from onActivityCreated.
        amountInput = (EditText) getActivity().findViewById(R.id.calculator_apply_debj_amount);
        termInput = (EditText) getActivity().findViewById(R.id.calculator_apply_debj_term);
        rateInput = (EditText) getActivity().findViewById(R.id.calculator_apply_debj_rate);
        firstMonthPayment = (EditText) getActivity().findViewById(R.id.calculator_show_debj_month);
        monthlyAmount = (EditText) getActivity().findViewById(R.id.calculator_show_debj_month_amount);
        totalInterest = (EditText) getActivity().findViewById(R.id.calculator_show_debj_fee);
        totalPayment = (EditText) getActivity().findViewById(R.id.calculator_show_debj_total);
        applyButton = (Button) getActivity().findViewById(R.id.calculator_apply_debj);
        resetButton = (Button) getActivity().findViewById(R.id.calculator_reset_debj);
    }

    private void initListeners() {

        applyButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                String amountInputString = amountInput.getText().toString();
                String termInputString = termInput.getText().toString();
                String rateInputString = rateInput.getText().toString();

                // Checks run in the order amount, term, rate; the first failure shows a short
                // toast and returns, so one click gives at most one message.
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
                // Writing the test as !(money > 0) also rejects NaN, which Double.valueOf accepts
                // as text; inputs such as "0" or "-5" stop here too.
                if (!(money > 0)) {
                    Toast.makeText(v.getContext(), "贷款金额不能为0", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Integer.valueOf accepts only whole numbers, so a term typed as "12.5" throws
                // NumberFormatException instead of reaching the term <= 0 check.
                Integer term = Integer.valueOf(termInputString);
                if (term <= 0) {
                    Toast.makeText(v.getContext(), "贷款期限不能为0", Toast.LENGTH_SHORT).show();
                    return;
                }
                Double rate = Double.valueOf(rateInputString);
                if (!(rate > 0)) {
                    Toast.makeText(v.getContext(), "综合年利率不能为0", Toast.LENGTH_SHORT).show();
                    return;
                }
                // the rate is entered as a percentage
                rate = rate * 0.01;

                // The first-month figure is month 1 of the schedule, which is keyed from month 1.
                Map<Integer, Double> payments = EqualPrincipalCalc.paymentSchedule(money, rate, term);
                // The literal 1 is autoboxed to Integer so it matches the map's Integer keys.
                double firstMon = payments.get(1);
                EqualPrincipalCalc.interestSchedule(money, rate, term);
                // The per-period principal goes into monthlyAmount, while firstMonthPayment gets
                // month 1 of the full schedule, so the two fields hold different quantities.
                double monPay = EqualPrincipalCalc.principalPerPeriod(money, term);
                double fee = EqualPrincipalCalc.totalInterest(money, rate, term);
                firstMonthPayment.setText(String.valueOf(firstMon));
                monthlyAmount.setText(String.valueOf(monPay));
                totalInterest.setText(String.valueOf(fee));
                // Total repayment is derived here as principal plus interest, for example 100000
                // plus 5000 interest shows "105000.0"; String.valueOf prints doubles of 1e7 or
                // more in E notation, such as "1.05E7".
                totalPayment.setText(String.valueOf(money + fee));
            }
        });

        resetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetForm(v);
            }
        });
    }

    public void resetForm(View view) {
        amountInput.setText("");
        termInput.setText("");
        // The default rate is entered as a percentage, so the apply handler later scales 4.35 to
        // 0.0435; the four result fields go back to "0".
        rateInput.setText("4.35");
        firstMonthPayment.setText(String.valueOf(0));
        monthlyAmount.setText(String.valueOf(0));
        totalInterest.setText(String.valueOf(0));
        totalPayment.setText(String.valueOf(0));
    }

    @Override
    protected int getLayoutId() {
        // This layout must contain every calculator_*_debj id that initViews looks up, because a
        // missing id leaves a null field that initListeners or resetForm then dereferences.
        return R.layout.audit_fragment_calculator_debj;
    }


    /**
     * Views must be bound before listeners are set, because initListeners dereferences applyButton
     * and resetButton. Both run after super.onActivityCreated so the base class has finished its own setup first.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        initViews();
        initListeners();
    }

}
