package com.caldetro.liantong;

/**
 * Read-only view of one appointment record, handed over by BaoXiuJiLuActivity as "showMessage". It
 * holds the same fields as a repair record, so the repair record's screen serves it.
 */
public class YuYuedetailsActivity extends BaoXiudetailsActivity {
}
