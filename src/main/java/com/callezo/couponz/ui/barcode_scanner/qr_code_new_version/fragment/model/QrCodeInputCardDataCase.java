/*
 * Names three card data cases: reward, credit and punch.
 */
package com.callezo.couponz.ui.barcode_scanner.qr_code_new_version.fragment.model;

public enum QrCodeInputCardDataCase {
    CARD_REWARD,
    CARD_CREDIT,
    CARD_PUNCH
}
