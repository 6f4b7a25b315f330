/*
 * Declares an empty class with no fields, methods or base type.
 */
package com.alibaba.dt.AChartsLib.decorators.blockDeocators;

public class PolarLineDecorator {
}
