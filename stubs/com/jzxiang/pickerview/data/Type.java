/*
 * Stand-in for pickerview's Type (com.jzxiang.pickerview.data): which fields the time picker asks
 * for. The code only asks for a date.
 */
package com.jzxiang.pickerview.data;

public enum Type {
    YEAR_MONTH_DAY
}
