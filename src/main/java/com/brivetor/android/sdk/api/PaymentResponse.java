package com.brivetor.android.sdk.api;

import android.util.Log;

import com.brivetor.android.sdk.util.FlagUtils;
import com.brivetor.android.sdk.util.ArrayUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

public class PaymentResponse extends BaseResponse {
    private static final long serialVersionUID = 5230529738037356231L;
    private String transactionId;
    private String amount;
    /**
     * Stays "pending" only without a transaction object. With one, a missing state reads as "",
     * which still maps to code 0.
     */
    private String state = "pending";

    private List showOrderItems;

    /**
     * Bits set by parseTodo: 2 redirect, 4 fillform, 8 calltp, 16 instruct.
     */
    private int flags; // redirect|fillform|calltp|instruct

    /**
     * Bits set by parseDeviceSupport: 1 PC, 2 MOBILE, 4 TABLET.
     */
    private int deviceFlags;

    private String action;

    private String orderId;
    private String pmId;
    private String pmName;
    private String orderExtra;
    private String redirectUrl;
    private String email;

    private String appName;

    private ArrayList formFields;


    public PaymentResponse(JSONObject jsonObject) {
        super(jsonObject);
        JSONObject transactionObject = jsonObject.optJSONObject("transaction");
        if (transactionObject != null) {
            transactionId = transactionObject.optString("transaction_id");
            state = transactionObject.optString("state");
            amount = transactionObject.optString("amount");
            pmId = transactionObject.optString("pm_id");
            pmName = transactionObject.optString("pm_name");
            orderId = transactionObject.optString("order_id");
            orderExtra = transactionObject.optString("order_extra");
            appName = transactionObject.optString("app_name");
        }
        // optString gives "" for a missing key, and "".split yields one empty token, so no bit is
        // set.
        String deviceSupport = jsonObject.optString("device_support");
        parseDeviceSupport(deviceSupport);
        String todo = jsonObject.optString("todo");
        parseTodo(todo);
        if (hasFlag(16)) {
            JSONObject bankObject = jsonObject.optJSONObject("bankaccount");
            if (bankObject != null) {
                parseBankAccount(bankObject);
            } else {
                Log.e("response", "bank account is null");
            }
        } else if (hasFlag(4)) {
            JSONObject formObject = jsonObject.optJSONObject("form");
            if (formObject != null) {
                parseFormFields(formObject);
            } else {
                Log.e("response", "form is null");
            }
        }

        redirectUrl = jsonObject.optString("redirect_url");
    }


    private void parseBankAccount(JSONObject bankObject) {
        // Created before any return, so getShowOrderItems is non-null once this runs.
        showOrderItems = new ArrayList();

        String showOrder = bankObject.optString("show_order");
        if (showOrder == null) {
            return;
        }
        // split takes a regex, so "|" must be escaped. For example, "bank|agency|account" with an
        // empty agency value gives two items, bank then account.
        String[] keys = showOrder.split("\\|");
        for (String key : keys) {
            String value = bankObject.optString(key);
            if (!ArrayUtils.anyEmpty(new String[]{value})) {
                ShowOrderItem showOrderItem = new ShowOrderItem();
                showOrderItem.key = key;
                showOrderItem.value = value;

                showOrderItems.add(showOrderItem);
            }
        }
    }

    private void parseFormFields(JSONObject formObject) {
        // Created before any return, so getFormFields is non-null once this runs.
        formFields = new ArrayList();


        String showOrder = formObject.optString("show_order");
        if (showOrder == null) {
            return;
        }
        String[] keys = showOrder.split("\\|");


        for (String key : keys) {

            // Each show_order key names a sub-object. Keys without one are skipped, and the list
            // keeps show_order order.
            JSONObject fieldObj = formObject.optJSONObject(key);
            if (fieldObj == null) {
                continue;
            }

            FormField formField = new FormField();
            // The server parameter name comes from the field's own "key", not from the show_order
            // key.
            formField.paramName = fieldObj.optString("key");
            formField.setType(fieldObj.optString("type"));
            formField.tips = fieldObj.optString("tips");
            formField.errorMessage = fieldObj.optString("errmsg");
            formField.regex = fieldObj.optString("regex");
            formField.mask = fieldObj.optString("mask");
            formField.rememberable = fieldObj.optBoolean("rememberable");

            JSONObject valueObj = fieldObj.optJSONObject("value");
            if(valueObj!=null) {
                Iterator<String> keys2 = valueObj.keys();
                ArrayList options = new ArrayList();
                while (keys2.hasNext()) {
                    KeyValue keyValue = new KeyValue();
                    keyValue.key = keys2.next();
                    keyValue.value = valueObj.optString(keyValue.key);
                    options.add(keyValue);
                }
                formField.options = options;
            }

            formFields.add(formField);

        }
    }

    public List getShowOrderItems() {
        return showOrderItems;
    }

    public ArrayList getFormFields() {
        return formFields;
    }

    public void parseTodo(String todo) {
        // Flags accumulate with |= and are never cleared, so a second call adds bits and replaces
        // action.
        String[] tdos = todo.split("\\|");
        if (tdos != null && tdos.length > 0) {
            // The first token becomes the action even if it is unrecognised. "redirect|fillform"
            // gives action "redirect" and flags 6, and "" gives action "". A lone "|" splits to an
            // empty array and leaves action unchanged.
            action = tdos[0];
            for (String vt : tdos) {
                if ("redirect".compareToIgnoreCase(vt) == 0) {
                    flags |= 2;
                } else if ("fillform".compareToIgnoreCase(vt) == 0) {
                    flags |= 4;
                } else if ("calltp".compareToIgnoreCase(vt) == 0) {
                    flags |= 8;
                } else if ("instruct".compareToIgnoreCase(vt) == 0) {
                    flags |= 0x10;
                }
            }
        }
    }

    public boolean hasFlag(int flag) {
        return FlagUtils.hasFlag(flags, flag);
    }

    public void parseDeviceSupport(String deviceSupport) {
        String[] deviceSupportsArray = deviceSupport.split("\\|");
        if (deviceSupportsArray != null && deviceSupportsArray.length > 0) {
            for (String ds : deviceSupportsArray) {
                if ("PC".compareToIgnoreCase(ds) == 0) {
                    deviceFlags |= 1;
                } else if ("MOBILE".compareToIgnoreCase(ds) == 0) {
                    deviceFlags |= 2;
                } else if ("TABLET".compareToIgnoreCase(ds) == 0) {
                    deviceFlags |= 4;
                }

            }

        }
    }

    public String getAction() {
        // PC only
        if(deviceFlags == 1){
            return "instruct";
        }
        return action;
    }

    /**
     * Replaces the pm_id read from the transaction.
     */
    public void setPmId(String pmId) {
        this.pmId = pmId;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }

    /**
     * Email is never read from the JSON, only set here.
     */
    public void setEmail(String email) {
        this.email = email;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public String getOrderId() {
        return orderId;
    }

    public int getStateCode() {
        return toStateCode(state);
    }

    public String getState() {
        return state;
    }

    public String getPmId() {
        return pmId;
    }

    public String getPmName() {
        return pmName;
    }

    public String getEmail() {
        return email;
    }
}
