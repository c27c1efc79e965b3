// Stand-in for the U8 channel's pay plugin (a billing service, not rebuilt): every payment is
// answered unpaid unless a test's own call set it to pay.
package com.u8.sdk.plugin;

import com.u8.sdk.IU8SDKListener;
import com.u8.sdk.PayParams;
import com.u8.sdk.PayResult;
import com.u8.sdk.U8SDK;

import java.util.ArrayList;
import java.util.List;

public class U8Pay {
    /** The code that onResult reports an unpaid order with. */
    public static final int CODE_UNPAID = 11;

    private static final U8Pay instance = new U8Pay();

    private final List<PayParams> orders = new ArrayList<>();
    private boolean paying;

    public static U8Pay getInstance() {
        return instance;
    }

    public void reset() {
        orders.clear();
        paying = false;
    }

    /** For a test's own call only. */
    public void setPaying(boolean paying) {
        this.paying = paying;
    }

    public void pay(PayParams params) {
        orders.add(params);
        IU8SDKListener listener = U8SDK.getInstance().getSDKListener();
        if (paying) {
            listener.onPayResult(new PayResult(params.getProductId()));
        } else {
            listener.onResult(CODE_UNPAID, "unpaid: " + params.getOrderID());
        }
    }

    /** The orders handed to pay, in order. */
    public List<PayParams> getOrders() {
        return orders;
    }
}
