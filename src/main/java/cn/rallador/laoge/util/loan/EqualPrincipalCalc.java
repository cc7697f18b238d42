/*
 * Builds an equal-principal repayment plan: a fixed principal share each month plus interest on
 * the balance still owed. paymentSchedule drives the others: interestSchedule subtracts the
 * principal share from each payment, and totalInterest sums those. Maps are keyed by month from 1
 * to time and are HashMaps, so their iteration order is not guaranteed.
 */
package cn.rallador.laoge.util.loan;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

/**
 * 等额本金贷款
 */
public class EqualPrincipalCalc {

    /**
     * 每个月归还的本金
     */
    public static double principalPerPeriod(double principal, int time) {
        BigDecimal p = new BigDecimal(principal);
        BigDecimal t = new BigDecimal(time);
        // Truncates to cents, so 10000 over 3 months gives 3333.33; a time of 0 throws
        // ArithmeticException.
        BigDecimal result = p.divide(t, 2, BigDecimal.ROUND_DOWN);
        return result.doubleValue();
    }

    /**
     * 每月还款额
     */
    public static Map<Integer, Double> paymentSchedule(double principal, double rate, int time) {
        Map<Integer, Double> map = new HashMap<Integer, Double>();
        double monthlyPrincipal = principalPerPeriod(principal, time);
        // The annual rate is split per month and cut to six places, e.g. 0.05 becomes 0.004166.
        double monthlyRate = new BigDecimal(rate / 12).setScale(6, BigDecimal.ROUND_DOWN).doubleValue();
        for (int i = 1; i <= time; i++) {
            // Balance before month i times the monthly rate, plus the principal share: 1200 at
            // 0.12 over 12 months gives 112, then 111.
            BigDecimal pb = new BigDecimal((principal - (i - 1) * monthlyPrincipal) * monthlyRate + monthlyPrincipal);
            BigDecimal result = pb.setScale(2, BigDecimal.ROUND_DOWN);

            map.put(i, result.doubleValue());
        }
        return map;
    }

    public static Map<Integer, Double> interestSchedule(double principal, double rate, int time) {
        Map<Integer, Double> map = new HashMap<Integer, Double>();
        double principalPerPeriod = principalPerPeriod(principal, time);

        Map<Integer, Double> payments = paymentSchedule(principal, rate, time);
        for (Map.Entry<Integer, Double> entry : payments.entrySet()) {
            BigDecimal p = BigDecimal.valueOf(principalPerPeriod);
            BigDecimal result = BigDecimal.valueOf(entry.getValue()).subtract(p);
            result = result.setScale(2, BigDecimal.ROUND_DOWN);
            map.put(entry.getKey(), result.doubleValue());
        }
        return map;
    }

    public static double totalInterest(double principal, double rate, int time) {
        BigDecimal result = new BigDecimal(0);
        Map<Integer, Double> interests = interestSchedule(principal, rate, time);
        for (Map.Entry<Integer, Double> entry : interests.entrySet()) {
            result = result.add(new BigDecimal(entry.getValue()));
        }
        return result.doubleValue();
    }

}
