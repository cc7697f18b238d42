/*
 * Computes an equal-installment repayment plan from principal, annual rate and number of months,
 * using the payment P·r·(1+r)^n/((1+r)^n−1), with r the monthly rate. principalSchedule and
 * totalRepayment recompute that payment inline rather than calling monthlyPayment.
 * principalSchedule and totalInterest both build on interestSchedule. Money values are truncated
 * to two decimals.
 */
package cn.rallador.laoge.util.loan;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

/**
 * 等额本息贷款
 */
public class LoanCalc {

    /**
     * 月供
     */
    public static double monthlyPayment(double principal, double rate, int time) {
        double monthlyRate = rate / 12;
        BigDecimal l = new BigDecimal(monthlyRate * Math.pow(1 + monthlyRate, time));
        BigDecimal r = new BigDecimal(Math.pow(1 + monthlyRate, time) - 1);
        // For 1200 at 0.12 over 12 months this gives 106.61; a rate of 0 divides by zero and
        // throws ArithmeticException.
        BigDecimal result = new BigDecimal(principal).multiply(l).divide(r, 2, BigDecimal.ROUND_DOWN);
        return result.doubleValue();
    }

    /**
     * 利息表
     */
    public static Map<Integer, BigDecimal> interestSchedule(double principal, double rate, int time) {
        Map<Integer, BigDecimal> map = new HashMap<Integer, BigDecimal>();
        double monthlyRate = rate / 12;
        for (int i = 1; i < time + 1; i++) {
            BigDecimal l = new BigDecimal(principal).multiply(new BigDecimal(monthlyRate));
            // Interest for month i is P·r·((1+r)^n−(1+r)^(i−1))/((1+r)^n−1), the interest on the
            // balance left after i−1 payments; month 1 is P·r, e.g. 12.00.
            BigDecimal r = new BigDecimal(Math.pow(1 + monthlyRate, time)).subtract(new BigDecimal(Math.pow(1 + monthlyRate, i - 1)));
            BigDecimal z = new BigDecimal(Math.pow(1 + monthlyRate, time) - 1);
            BigDecimal result = l.multiply(r).divide(z, 6, BigDecimal.ROUND_DOWN).setScale(2, BigDecimal.ROUND_DOWN);
            map.put(i, result);
        }
        return map;
    }

    /**
     * 本金表
     */
    public static Map<Integer, BigDecimal> principalSchedule(double principal, double rate, int time) {
        double monthlyRate = rate / 12;
        BigDecimal l = new BigDecimal(monthlyRate * Math.pow(1 + monthlyRate, time));
        BigDecimal r = new BigDecimal(Math.pow(1 + monthlyRate, time) - 1);
        BigDecimal monthlyPayment = new BigDecimal(principal).multiply(l).divide(r, 2, BigDecimal.ROUND_DOWN);

        Map<Integer, BigDecimal> interests = interestSchedule(principal, rate, time);
        Map<Integer, BigDecimal> principals = new HashMap<Integer, BigDecimal>();
        
        for (Map.Entry<Integer, BigDecimal> entry : interests.entrySet()) {
            // The principal part is the truncated payment less that month's interest, e.g. 106.61
            // − 12.00 = 94.61 in month 1.
            BigDecimal result = monthlyPayment.subtract(entry.getValue());
            principals.put(entry.getKey(), result);
        }

        return principals;
    }

    /**
     * 总利息
     */
    public static double totalInterest(double principal, double rate, int time) {
        Map<Integer, BigDecimal> interests = interestSchedule(principal, rate, time);
        BigDecimal result = new BigDecimal(0);
        for (Map.Entry<Integer, BigDecimal> entry : interests.entrySet()) {
            result = result.add(entry.getValue());
        }
        return result.doubleValue();
    }

    /**
     * 还款总额
     */
    public static double totalRepayment(double principal, double rate, int time) {
        double monthlyRate = rate / 12;
        BigDecimal l = new BigDecimal(monthlyRate * Math.pow(1 + monthlyRate, time));
        BigDecimal r = new BigDecimal(Math.pow(1 + monthlyRate, time) - 1);
        BigDecimal result = new BigDecimal(principal).multiply(l).divide(r, 2, BigDecimal.ROUND_DOWN);
        BigDecimal mpt = new BigDecimal(time);
        // Multiplies the truncated payment by the month count, so the result matches totalInterest
        // plus the sum of principalSchedule.
        return result.multiply(mpt).setScale(2, BigDecimal.ROUND_DOWN).doubleValue();
    }

}
