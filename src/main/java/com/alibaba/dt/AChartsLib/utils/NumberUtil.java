/*
 * Turns numbers into display strings and does arithmetic on mixed Number types. The string
 * formatters build a DecimalFormat pattern from a thousands flag, a decimal count and a percent
 * flag. The short formatters divide by a unit and add a suffix, chosen by the default locale's
 * language. For arithmetic, findCalculationBase picks a base (long, float, double, BigInteger or
 * BigDecimal) from the runtime classes of both operands, and add, subtract, multiply, modulo and
 * compare then switch on it. Long results are rewrapped by wrapPrimitive using the static tables
 * ints and typesBySize, which are filled once in static blocks.
 */
package com.alibaba.dt.AChartsLib.utils;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * 数据格式处理工具类
 *
 */
public abstract class NumberUtil {

    /**
     * Codes returned by findCalculationBase; the arithmetic switches handle BASE_BIGDECIMAL
     * through their default branch.
     */
    public static final int BASE_LONG = 0;
    public static final int BASE_FLOAT = 1;
    public static final int BASE_DOUBLE = 2;
    public static final int BASE_BIGINTEGER = 3;
    public static final int BASE_BIGDECIMAL = 4;
    public static final int DEFAULT_PERCENT_SCALE = 2;
    public static final int DEFAULT_SCALE = 2;
    /**
     * Its final 0 forces at least one integer digit, so 0.5 with two decimals prints as "0.5", not
     * ".5".
     */
    public final static String DEFAULT_PATTERN = "##0";
    public static final String DEFAULT_VALUE = "-";
    /**
     * Groups by three using the default locale's separator, e.g. 1234567 prints as "1,234,567" in
     * an English locale.
     */
    public static final String THOUSANDS_FORMAT = "###,##0";

    public static final String MILLION_EN = "M";
    /**
     * 亿中文
     */
    public static final String HUNDRED_MILLION_CN = "亿";
    /**
     * 万中文
     */
    public static final String TEN_THOUSAND_CN = "万";

    /**
     * 10亿英文
     */
    public static final String BILLION_EN = "G";
    /**
     * 千英文
     */
    public final static String A_THOUSAND_EN = "k";

    /**
     * 英文配置 10亿/10^9 百万/10^6
     */
    public static final long BILLION = (long) Math.pow(10, 9);
    /**
     * Used two ways: as the divisor for 亿 in the Chinese short form, and as the threshold (one
     * tenth of BILLION) for switching to G in the English short form.
     */
    public static final long HUNDRED_MILLION = (long) Math.pow(10, 8);
    public static final long MILLION = (long) Math.pow(10, 6);
    /**
     * Divisor for the k suffix in formatToStringShort4EN.
     */
    public static final long THOUSAND_EN = (long) Math.pow(10, 3);


    /**
     * 中文配置 万/10^4
     */
    public static final long TEN_THOUSAND = (long) Math.pow(10, 4);


    public static final BigDecimal DECIMAL_ZERO = new BigDecimal(0);

    /**
     * isInteger(Number) reads only the key set of this map, so a class counts as integer exactly
     * when it is a key here.
     */
    public static final Map<Class<?>, BigDecimal> ints = new HashMap<Class<?>, BigDecimal>();
    static {
        ints.put(Byte.class, BigDecimal.valueOf(Byte.MAX_VALUE));
        ints.put(Short.class, BigDecimal.valueOf(Short.MAX_VALUE));
        ints.put(Integer.class, BigDecimal.valueOf(Integer.MAX_VALUE));
        ints.put(Long.class, BigDecimal.valueOf(Long.MAX_VALUE));
        // Listing BigInteger makes two BigIntegers fall in the BigInteger base in
        // findCalculationBase rather than the BigDecimal base.
        ints.put(BigInteger.class, BigDecimal.valueOf(-1));
    }

    /**
     * Sequence of all Numbers, ascending by type.
     */
    public static final List<Class<?>> typesBySize =
            new ArrayList<Class<?>>();
    static {
        // wrapPrimitive ranks bound types by their index in this list; BigInteger and BigDecimal
        // are absent, so indexOf gives -1 and they lose to any listed type.
        typesBySize.add(Byte.class);
        typesBySize.add(Short.class);
        typesBySize.add(Integer.class);
        typesBySize.add(Long.class);
        typesBySize.add(Float.class);
        typesBySize.add(Double.class);
    }

    /**
     * Accepts an optional sign followed by digits with an optional point and fraction, or by a
     * point and digits: "1.", ".5" and "-3" match, "" and "1e3" do not.
     */
    public static final Pattern DOUBLE_PATTERN
            = Pattern.compile("^[-\\+]?(\\d+\\.?\\d*|\\.\\d+)$");

    /**
     * The digit class uses *, so "" and a lone "+" or "-" also match.
     */
    public static final Pattern INTEGER_PATTERN
            = Pattern.compile("^[-\\+]?[\\d]*$");

    // 百分比格式正则表达式
    public static final Pattern PERCENTAGE_PATTERN
            = Pattern.compile("^[-+]?(([0-9]+)([.]([0-9]+))?|([.]([0-9]+))?)[%]$");

    /**
     * 数字格式化
     */
    public static String formatToString(BigDecimal value, int scale, boolean isThousands, boolean isPercent) {
        // Passing false keeps decimals optional, so trailing zeros are dropped.
        return formatToString(value, scale, isThousands, isPercent, false);
    }

    /**
     * 数字格式化
     */
    public static String formatToString(BigDecimal value, int scale, boolean isThousands, boolean isPercent,
                                        boolean unsetScaleValue) {
        // Defaults rounding to HALF_UP.
        return formatToString(value, scale, isThousands, isPercent, unsetScaleValue, RoundingMode.HALF_UP);
    }

    /**
     * 数字格式化
     */
    public static String formatToString(BigDecimal value, int scale, boolean isThousands, boolean isPercent,
                                          boolean unsetScaleValue, RoundingMode roundingMode) {
        // A null value prints as "-" instead of throwing.
        if (value == null) {
            return DEFAULT_VALUE;
        }
        StringBuilder builder = new StringBuilder();
        //添加千分位
        if (isThousands) {
            builder.append(THOUSANDS_FORMAT);
        } else {
            builder.append(DEFAULT_PATTERN);
        }
        //添加小数位数
        if (scale >= 1) {
            // With unsetScaleValue each decimal is a fixed 0, otherwise an optional #. Example:
            // 1234.5, scale 2, thousands on gives "1,234.50" when fixed and "1,234.5" when
            // optional.
            builder.append(".");
            for (int i = 0; i < scale; i++) {
                builder.append(unsetScaleValue ? "0" : "#");
            }
        }
        if (isPercent) {
            // A trailing % makes DecimalFormat multiply by 100, so 0.1234 with scale 2 prints as
            // "12.34%".
            builder.append("%");
        }
        // A new formatter is built on each call from the default locale's symbols.
        DecimalFormat decimalFormat = new DecimalFormat(builder.toString());
        // Rounding applies at the last pattern digit; a scale below 1 adds no point, so the value
        // rounds to a whole number.
        decimalFormat.setRoundingMode(roundingMode);
        return decimalFormat.format(value);
    }

    /**
     * 数字格式化
     */
    public static String formatToString(Number number, int scale, boolean isThousands, boolean isPercent) {
        return formatToString(number, scale, isThousands, isPercent, false);
    }

    /**
     * 数字格式化
     */
    public static String formatToString(Number number, int scale, boolean isThousands, boolean isPercent,
                                        boolean unsetScaleValue) {
        BigDecimal value = null;
        if (number != null) {
            // new BigDecimal(double) keeps the exact binary value. 2.675 is stored slightly below
            // 2.675, so with scale 2 and HALF_UP it prints "2.67".
            value = new BigDecimal(number.doubleValue());
        }
        return formatToString(value, scale, isThousands, isPercent, unsetScaleValue, RoundingMode.HALF_UP);
    }

    /**
     * 数字格式化
     */
    public static String formatToString(String text) {
        // The literal text "null" is treated like a missing value.
        if (text != null && !text.equals("") && !text.equals("null")) {
            // This overload takes unsetScaleValue before isPercent, the reverse of the Number and
            // BigDecimal overloads; the two trailing false values here mean optional decimals and
            // no percent.
            return formatToString(text, NumberUtil.DEFAULT_SCALE, true, false, false);
        } else {
            return NumberUtil.DEFAULT_VALUE;
        }
    }

    /**
     * 数字格式化
     */
    public static String formatToString(String value, int scale, boolean isThousands, boolean unsetScaleValue, boolean isPercent) {
        if (value == null || value.equals("") || value.equals("null")) {
            return DEFAULT_VALUE;
        }
        // Text that BigDecimal cannot parse, such as "abc" or "1,000", throws
        // NumberFormatException. Parsing from text keeps the exact decimal, so "2.675" with scale
        // 2 prints "2.68".
        BigDecimal bigDecimal = new BigDecimal(value);
        StringBuilder builder = new StringBuilder();
        if (isThousands) {
            builder.append(THOUSANDS_FORMAT);
        } else {
            builder.append(DEFAULT_PATTERN);
        }
        if (scale >= 1) {
            builder.append(".");
            for (int i = 0; i < scale; i++) {
                builder.append(unsetScaleValue ? "0" : "#");
            }
        }
        if (isPercent) {
            builder.append("%");
        }
        // Builds the same pattern as the BigDecimal overload, but the rounding is always HALF_UP.
        DecimalFormat decimalFormat = new DecimalFormat(builder.toString());
        decimalFormat.setRoundingMode(RoundingMode.HALF_UP);
        return decimalFormat.format(bigDecimal);
    }

    /**
     * 超大数字格式化，中文环境变成以亿或者万，其他环境变成以G、M或者k（四舍五入）
     */
    public static String formatToStringShort(Number field, int scale, boolean isThousands) {
        // Chooses between the 亿/万 and the G/M/k forms on every call, using the current default
        // locale.
        if (isCN()) {
            return formatToStringShort(field, scale, isThousands, RoundingMode.HALF_UP);
        } else {
            return formatToStringShort4EN(field, scale, isThousands, RoundingMode.HALF_UP);
        }
    }


    /**
     * 数字格式化
     * 超大数字格式化，变成以G、M或者k为单位
     */
    public static String formatToStringShort4EN(Number field, int scale, boolean isThousands, RoundingMode roundingMode) {

        // The rounding mode is checked before the value, so a null mode throws even when the field
        // is null.
        if (roundingMode == null) {
            throw new IllegalArgumentException("roundingMode can not be null.");
        }

        // 每个单位从其十分之一起使用，如 100 显示为 0.1k
        if (field == null || field.equals("") || field.equals("null")) {
            // A null field prints "-".
            return DEFAULT_VALUE;
        } else if (field.longValue() >= HUNDRED_MILLION) {
            // Each unit starts at one tenth of its size: 10^8 for G, 10^5 for M and 100 for k.
            // Example: 123456789 / 10^9 = 0.123… gives "0.1G", and 250000 / 10^6 = 0.25 rounds
            // HALF_UP to "0.3M". Thresholds test longValue(), so negative numbers always fall to
            // the plain branch, e.g. -5000 with thousands on prints "-5,000".
            double d = field.doubleValue() / BILLION;
            BigDecimal bigDecimal = new BigDecimal(d);
            // The unit branches ignore the caller's scale and use one fixed decimal, so 1000
            // prints as "1.0k".
            return formatToString(bigDecimal, 1, isThousands, false, true, roundingMode) + BILLION_EN;
        } else if (field.longValue() >= 100000L) {
            double d = field.doubleValue() / MILLION;
            BigDecimal bigDecimal = new BigDecimal(d);
            return formatToString(bigDecimal, 1, isThousands, false, true, roundingMode) + MILLION_EN;
        } else if (field.longValue() >= 100L) {
            double d = field.doubleValue() / THOUSAND_EN;
            BigDecimal bigDecimal = new BigDecimal(d);
            return formatToString(bigDecimal, 1, isThousands, false, true, roundingMode) + A_THOUSAND_EN;
        } else {
            // Values below 100 use the caller's scale with optional decimals, e.g. 42.5 with scale
            // 2 prints "42.5".
            BigDecimal bigDecimal = new BigDecimal(field.doubleValue());
            return formatToString(bigDecimal, scale, isThousands, false, false, roundingMode);
        }
    }

    /**
     * 数字格式化
     * 超大数字格式化，变成以亿或者万为单位
     */
    public static String formatToStringShort(Number field, int scale, boolean isThousands, RoundingMode roundingMode) {
        if (roundingMode == null) {
            throw new IllegalArgumentException("roundingMode can not be null.");
        }

        if (field == null || field.equals("") || field.equals("null")) {
            return DEFAULT_VALUE;
        } else if (field.longValue() >= HUNDRED_MILLION) {
            // Uses two fixed decimals: 123456789 / 10^8 gives "1.23亿", and in the next branch
            // 56789 / 10^4 = 5.6789 gives "5.68万".
            double d = field.doubleValue() / HUNDRED_MILLION;
            BigDecimal bigDecimal = new BigDecimal(d);
            return formatToString(bigDecimal, 2, isThousands, false, true, roundingMode) + HUNDRED_MILLION_CN;
        } else if (TEN_THOUSAND <= field.longValue()) {
            double d = field.doubleValue() / TEN_THOUSAND;
            BigDecimal bigDecimal = new BigDecimal(d);
            return formatToString(bigDecimal, 2, isThousands, false, true, roundingMode) + TEN_THOUSAND_CN;
        } else {
            BigDecimal bigDecimal = new BigDecimal(field.doubleValue());
            // Values below 10^4, including all negatives, print plainly using the caller's scale.
            return formatToString(bigDecimal, scale, isThousands, false, false, roundingMode);
        }
    }

    /**
     * 当前语言是否为中文
     */
    public static boolean isCN() {
        // Locale.getLanguage() returns only the language code, so any Chinese region such as zh-TW
        // also counts as Chinese.
        Locale locale = Locale.getDefault();
        String lang = locale.getLanguage();
        return lang.equals("zh");//中文
    }

    /**
     * 是否为Double类型
     */
    public static boolean isDouble(String s) {
        // Passing null throws NullPointerException from matcher.
        return DOUBLE_PATTERN.matcher(s).matches();
    }

    /**
     * 是否为整数
     */
    public static boolean isInteger(String s) {
        // Shares its name with isInteger(Number), which checks the runtime class instead. Here ""
        // matches and "12.0" does not.
        return INTEGER_PATTERN.matcher(s).matches();
    }

    /**
     * 检查两个整数是否相等
     * @param first 第一个参数
     * @param second 第二个参数
     * @return 是否相等
     */
    public static boolean isEquals(Integer first, Integer second) {
        if (first == null && second == null) {
            return true;
        }
        if (first == null || second == null) {
            return false;
        }

        // Compares unboxed ints, because == on two Integer objects compares references and fails
        // outside the small-value cache.
        return first.intValue() == second.intValue();
    }

    /**
     * check if the string is Percentage format
     *
     * @param value String value
     * @return result
     */
    public static boolean isPercentage(String value) {
        // The numeric part may be empty, so "%" alone matches. "12.5%" and ".5%" match, while
        // "12.5" without % does not.
        return PERCENTAGE_PATTERN.matcher(value).matches();
    }

    /**
     * 数字转成BigDecimal
     *
     * @param value 数字 可为空
     */
    public static BigDecimal toBigDecimal(Number value) {
        // A BigDecimal is returned as the same instance and a BigInteger converts exactly. Other
        // types go through doubleValue, so a Float 0.1f becomes 0.100000001490116119384765625 and
        // longs above 2^53 lose low digits.
        if (null == value) {
            return null;
        } else if (value instanceof BigDecimal) {
            return (BigDecimal) value;
        } else if (value instanceof BigInteger) {
            return new BigDecimal((BigInteger) value);
        }
        return new BigDecimal(value.doubleValue());
    }

    /**
     * 数字转成Double
     *
     * @param value        数字 可为空
     * @param defaultScale 保留位数
     * @return Double
     */
    public static Double toDouble(Number value, int defaultScale) {
        // Rounds before converting. The double 1.005 is stored just below 1.005, so with scale 2
        // the result is 1.0.
        Number formatNum = formatToNumber(value, defaultScale);
        return formatNum == null ? null : formatNum.doubleValue();
    }

    /**
     * 数字转成BigInteger
     *
     * @param value 数字 可为空，为空返回空
     */
    public static BigInteger toBigInteger(Number value) {
        if (null == value) {
            return null;
        } else if (value instanceof BigInteger) {
            return (BigInteger) value;
        }
        // longValue truncates toward zero, so 3.9 becomes 3 and -3.9 becomes -3.
        return BigInteger.valueOf(value.longValue());
    }

    /**
     * @param value      数值
     * @param lowerBound 第一个参数，不可为空
     * @param upperBound 第二个参数，不可为空
     * @return 用两个参数中较大的类型包装value，放不下时自动升级类型
     */
    public static Number wrapPrimitive(long value, Number lowerBound, Number upperBound) {
        // Both bounds must be non-null, since getClass is called on them.
        Class<?> lowerType = lowerBound.getClass();
        Class<?> upperType = upperBound.getClass();
        Class<?> resultType;
        // The later type in typesBySize wins, and a tie goes to upperType. Example: a Byte and a
        // Short pick Short; an Integer and a BigInteger pick Integer because BigInteger's index is
        // -1.
        if (typesBySize.indexOf(lowerType) > typesBySize.indexOf(upperType)) {
            resultType = lowerType;
        } else {
            resultType = upperType;
        }

        return wrapPrimitive(value, resultType);
    }

    /**
     * @param value 数值
     * @return 用type包装value，超出范围时依次升级为Short、Integer、Long，其他类型返回BigInteger
     */
    public static Number wrapPrimitive(long value, Class<?> type) {
        // Each failed range check widens type so the next if runs. Example: 200 as Byte fails and
        // becomes Short 200.
        if (type == Byte.class) {
            if (value <= Byte.MAX_VALUE && value >= Byte.MIN_VALUE) {
                return (byte) value;
            } else {
                type = Short.class;
            }
        }

        if (type == Short.class) {
            if (value <= Short.MAX_VALUE && value >= Short.MIN_VALUE) {
                return (short) value;
            } else {
                type = Integer.class;
            }
        }

        if (type == Integer.class) {
            if (value <= Integer.MAX_VALUE && value >= Integer.MIN_VALUE) {
                return (int) value;
            } else {
                type = Long.class;
            }
        }

        // Integer, Short and Byte were already returned or widened above, so only Long stays
        // primitive; any other requested type gives a BigInteger.
        if (type == Long.class) {
            return value;
        } else {
            return BigInteger.valueOf(value);
        }
    }

    /**
     * 数字格式化
     *
     * @param number 数字 可为空
     * @param scale  保留位数
     * @return 返回Number
     */
    public static Number formatToNumber(Number number, int scale) {
        // A null number yields null.
        return formatToNumber(number, scale, null);
    }

    /**
     * 数字格式化
     *
     * @param number 数字 可为空
     * @param scale  保留位数
     * @return 返回Number
     */
    public static Number formatToNumber(Number number, int scale, Number defaultValue) {
        if (number == null || number.equals("") || number.equals("null")) {
            return defaultValue;
        }

        // Goes through toBigDecimal, so doubles round from their exact binary value.
        return formatToNumber(toBigDecimal(number), scale);
    }

    /**
     * 数字格式化
     *
     * @param value 数字 可为空
     * @param scale 保留位数
     * @return 返回Number
     */
    public static Number formatToNumber(BigDecimal value, int scale) {
        if (value == null) {
            return null;
        }
        // Always returns a BigDecimal with exactly scale decimals. A negative scale rounds left of
        // the point: 1234 with -2 gives 1.2E+3.
        return value.setScale(scale, RoundingMode.HALF_UP);
    }

    /**
     * 加法
     *
     * @param first  第一个参数
     * @param second 第二个参数
     * @return 返回Number, 任一参数为空返回空
     */
    public static Number add(Number first, Number second) {
        if (first == null || second == null) {
            return null;
        }

        // The base depends only on the operand classes, not on their values.
        int base = findCalculationBase(first, second);
        switch (base) {
            case BASE_LONG:
                long lvalue = first.longValue() + second.longValue();
                // A long sum overflows only when the result's sign differs from both operands.
                // Example: Long.MAX_VALUE + 1 wraps to Long.MIN_VALUE, both XORs are negative, and
                // the BigInteger 9223372036854775808 is returned.
                if (((lvalue ^ first.longValue()) < 0) && ((lvalue ^ second.longValue()) < 0)) {
                    return toBigInteger(first).add(toBigInteger(second));
                } else {
                    // The result takes the larger operand type and widens when needed:
                    // Integer.MAX_VALUE + 1 from two Integers comes back as the Long 2147483648.
                    return wrapPrimitive(lvalue, first, second);
                }
            case BASE_FLOAT:
                return new Float(first.floatValue() + second.floatValue());
            case BASE_DOUBLE:
                return new Double(first.doubleValue() + second.doubleValue());
            case BASE_BIGINTEGER:
                return toBigInteger(first).add(toBigInteger(second));
            default:
                // Reached for BASE_BIGDECIMAL; the sum is not rounded and its scale is the larger
                // of the operands' scales.
                return toBigDecimal(first).add(toBigDecimal(second));
        }
    }

    /**
     * 乘法
     *
     * @param first  第一个参数
     * @param second 第二个参数
     * @return 返回Number, 任一参数为空返回空
     */
    public static Number multiply(Number first, Number second) {
        if (first == null || second == null) {
            return null;
        }

        int base = findCalculationBase(first, second);
        switch (base) {
            case BASE_LONG:
                long lvalue = first.longValue() * second.longValue();
                // Dividing the wrapped product back by second detects overflow. Long.MAX_VALUE * 2
                // wraps to -2, and -2 / 2 ≠ Long.MAX_VALUE, so BigInteger is used. A zero second
                // is skipped because the product is then 0.
                if (second.longValue() != 0 && (lvalue / second.longValue()) != first.longValue()) {
                    return toBigInteger(first).multiply(toBigInteger(second));
                } else {
                    return wrapPrimitive(lvalue, first, second);
                }
            case BASE_FLOAT:
                return new Float(first.floatValue() * second.floatValue());
            case BASE_DOUBLE:
                return new Double(first.doubleValue() * second.doubleValue());
            case BASE_BIGINTEGER:
                return toBigInteger(first).multiply(toBigInteger(second));
            default:
                // Unlike add and subtract, BigDecimal products are rounded to DEFAULT_SCALE: 1.005
                // × 1 as BigDecimals gives 1.01.
                return toBigDecimal(first).multiply(toBigDecimal(second)).setScale(DEFAULT_SCALE, RoundingMode.HALF_UP);
        }
    }

    /**
     * 减法
     *
     * @param first  第一个参数
     * @param second 第二个参数
     * @return 返回Number, 任一参数为空返回空
     */
    public static Number subtract(Number first, Number second) {
        if (first == null || second == null) {
            return null;
        }

        int base = findCalculationBase(first, second);
        switch (base) {
            case BASE_LONG:
                long lvalue = first.longValue() - second.longValue();
                // Overflow needs operands of different signs and a result whose sign matches
                // second. Long.MIN_VALUE - 1 wraps to Long.MAX_VALUE, so BigInteger
                // -9223372036854775809 is returned.
                if (((lvalue ^ first.longValue()) < 0)
                        && (((lvalue ^ (~second.longValue())) < 0))) {
                    return toBigInteger(first).subtract(toBigInteger(second));
                } else {
                    return wrapPrimitive(lvalue, first, second);
                }
            case BASE_FLOAT:
                return new Float(first.floatValue() - second.floatValue());
            case BASE_DOUBLE:
                return new Double(first.doubleValue() - second.doubleValue());
            case BASE_BIGINTEGER:
                return toBigInteger(first).subtract(toBigInteger(second));
            default:
                return toBigDecimal(first).subtract(toBigDecimal(second));
        }
    }

    /**
     * 除法，保留4位小数
     *
     * @param first  第一个参数
     * @param second 第二个参数
     * @return 返回Number, 任一参数为空或除数为0返回空
     */
    public static Number divide(Number first, Number second) {
        // Four decimals, HALF_UP, and null when the divisor is zero or null.
        return divide(first, second, 4, null);
    }

    /**
     * 除法
     *
     * @param first  第一个参数
     * @param second 第二个参数
     * @param scale  保留位数
     * @return 返回Number, 任一参数为空或除数为0返回空
     */
    public static Number divide(Number first, Number second, int scale) {
        return divide(first, second, scale, null);
    }

    /**
     * 除法
     *
     * @param first          第一个参数
     * @param second         第二个参数
     * @param scale          保留位数
     * @param defaultVaule   默认值
     * @return 返回Number, 任一参数为空或除数为0返回默认值
     */
    public static Number divide(Number first, Number second, int scale, Number defaultVaule) {
        return divide(first, second, scale, defaultVaule, RoundingMode.HALF_UP);
    }

    /**
     * 除法
     *
     * @param first           第一个参数
     * @param second          第二个参数
     * @param scale           保留位数
     * @param defaultVaule    默认值
     * @param roundingModeInt 舍入方法
     * @return 返回Number, 任一参数为空或除数为0返回默认值
     */
    public static Number divide(Number first, Number second, int scale, Number defaultVaule, int roundingModeInt) {
        // RoundingMode.valueOf(int) maps BigDecimal's legacy ROUND_ constants and throws
        // IllegalArgumentException for an unknown code.
        return divide(first, second, scale, defaultVaule, RoundingMode.valueOf(roundingModeInt));
    }

    /**
     * 除法
     *
     * @param first        第一个参数
     * @param second       第二个参数
     * @param scale        保留位数
     * @param defaultVaule 默认值
     * @param roundingMode 舍入方法
     * @return 返回Number, 任一参数为空或除数为0返回默认值
     */
    public static Number divide(Number first, Number second, int scale, Number defaultVaule, RoundingMode roundingMode) {
        // Zero is tested on doubleValue, so 0.0, -0.0 and any divisor whose double is 0 return the
        // default instead of throwing.
        if (first == null || second == null || 0 == second.doubleValue()) {
            return defaultVaule;
        }

        // Always divides as BigDecimal, whatever the operand types, and returns exactly scale
        // decimals: divide(1, 3) gives 0.3333.
        return toBigDecimal(first).divide(toBigDecimal(second), scale, roundingMode);
    }

    /**
     * 求余
     *
     * @param first  第一个参数
     * @param second 第二个参数
     * @return 返回Number, 任一参数为空返回空
     */
    public static Number modulo(Number first, Number second) throws ArithmeticException {
        if (first == null || second == null) {
            return null;
        }
        int base = findCalculationBase(first, second);
        switch (base) {
            case BASE_LONG:
                // Long % takes the dividend's sign (-7 % 3 = -1), and a zero divisor throws
                // ArithmeticException.
                return wrapPrimitive(first.longValue() % second.longValue(), first, second);
            case BASE_FLOAT:
                // Float and double remainders by zero give NaN instead of throwing.
                return new Float(first.floatValue() % second.floatValue());
            case BASE_DOUBLE:
                return new Double(first.doubleValue() % second.doubleValue());
            case BASE_BIGINTEGER:
                // BigInteger.mod is never negative (-7 mod 3 = 2) and throws for a modulus ≤ 0, so
                // results differ from the long base for negative dividends.
                return toBigInteger(first).mod(toBigInteger(second));
            default:
                // Also reached when a BigInteger meets a Float or Double, because
                // findCalculationBase puts that pair in the BigDecimal base.
                throw new ArithmeticException("Cannot calculate the modulo of BigDecimals.");
        }
    }

    /**
     * 比较大小
     *
     * @param first  第一个参数
     * @param second 第二个参数
     * @return int Returns < 0 if first < second; > 0 if first> second; 0 otherwise (first == second)
     */
    public static int compare(Number first, Number second) {
        // Null sorts before any number, and two nulls are equal.
        if (first == null && second == null) {
            return 0;
        } else if (first == null) {
            return -1;
        } else if (second == null) {
            return 1;
        }

        int base = findCalculationBase(first, second);
        switch (base) {
            case BASE_LONG:
                long lvalue1 = first.longValue();
                long lvalue2 = second.longValue();
                if (lvalue1 < lvalue2) {
                    return -1;
                } else if (lvalue1 > lvalue2) {
                    return 1;
                } else {
                    return 0;
                }

            case BASE_FLOAT:
                float fvalue1 = first.floatValue();
                float fvalue2 = second.floatValue();
                if (fvalue1 < fvalue2) {
                    return -1;
                } else if (fvalue1 > fvalue2) {
                    return 1;
                } else {
                    return 0;
                }

            // NaN is neither less nor greater than anything, so it compares as 0.
            case BASE_DOUBLE:
                double dvalue1 = first.doubleValue();
                double dvalue2 = second.doubleValue();
                if (dvalue1 < dvalue2) {
                    return -1;
                } else if (dvalue1 > dvalue2) {
                    return 1;
                } else {
                    return 0;
                }

            case BASE_BIGINTEGER:
                BigInteger biValue1 = toBigInteger(first);
                BigInteger biValue2 = toBigInteger(second);
                return biValue1.compareTo(biValue2);

            default:
                BigDecimal bigValue1 = toBigDecimal(first);
                BigDecimal bigValue2 = toBigDecimal(second);
                // compareTo ignores scale, so 2.0 and 2.00 compare as 0.
                return bigValue1.compareTo(bigValue2);
        }
    }

    /**
     * 判断两个数字谁的精度更大
     *
     * @param first  第一个参数
     * @param second 第二个参数
     * @return 数字的精度类型
     */
    public static int findCalculationBase(Number first, Number second) {

        boolean firstInteger = isInteger(first);
        boolean secondInteger = isInteger(second);

        // && binds tighter than ||, so this means either operand is a BigDecimal, or not both are
        // integers and one is a BigInteger. Example: a BigInteger and a Double give
        // BASE_BIGDECIMAL.
        if (first instanceof BigDecimal
                || second instanceof BigDecimal
                || !(firstInteger && secondInteger)
                && (first instanceof BigInteger
                || second instanceof BigInteger)
                ) {
            return BASE_BIGDECIMAL;
        }

        // Both integers: a BigInteger with a Long, for example, gives BASE_BIGINTEGER.
        if (firstInteger && secondInteger) {
            if (first instanceof BigInteger
                    || second instanceof BigInteger) {
                return BASE_BIGINTEGER;
            }
            return BASE_LONG;
        }

        // With no integer pair left, any Double gives BASE_DOUBLE; otherwise the float base is
        // used, e.g. a Float with an Integer.
        if (first instanceof Double
                || second instanceof Double) {
            return BASE_DOUBLE;
        }
        return BASE_FLOAT;
    }

    /**
     * 判断一个数字是否整数
     *
     * @param number 数字 可为空
     * @return true: 整数 false: 非整数
     */
    public static boolean isInteger(Number number) {
        if (number == null) {
            return false;
        }

        // Matches the exact runtime class against the ints keys, so a subclass of BigInteger is
        // not counted as an integer.
        return ints.containsKey(number.getClass());
    }
}
