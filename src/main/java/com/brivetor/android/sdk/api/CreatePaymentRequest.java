/*
 * Request that creates a payment. Setters chain by returning this, and onParam routes named values
 * into the payer fields or into extraParams. isValid fills the payer email and ref from stored
 * preferences and checks the required fields. fillParams sends every field plus a signature over
 * the key fields. needsExtraInput decides whether the payer must fill a form and keeps a trimmed
 * copy of that form's fields for getExtraFields.
 */
package com.brivetor.android.sdk.api;

import android.content.Context;
import android.util.Log;

import com.brivetor.android.sdk.net.RequestParams;
import com.brivetor.android.sdk.util.ArrayUtils;
import com.brivetor.android.sdk.util.PaymentMethodStore;

import java.util.ArrayList;
import java.util.List;

public class CreatePaymentRequest extends BrivetorRequest {
    protected String pmId;
    protected String pmName;
    protected double amount;
    protected String currency;
    protected String language;
    protected String orderId;
    protected String orderExtra;
    protected String payerName;
    protected String payerEmail;
    protected String payerRef;
    protected String description;

    public CreatePaymentRequest() {
        // Both constructors set this path, and ContinuePayRequest replaces it afterwards.
        this.setPath("payment/create");
    }

    public CreatePaymentRequest(CreatePaymentRequest createPaymentRequest) {
        // Copies every payment field, but not extraParams or extraFields. The copy starts with an
        // empty extra-parameter list.
        super(createPaymentRequest);
        this.setPath("payment/create");
        this.pmId = createPaymentRequest.getPmId();
        this.pmName = createPaymentRequest.getPmName();
        this.amount = createPaymentRequest.getAmount();
        this.currency = createPaymentRequest.getCurrency();
        this.language = createPaymentRequest.getLanguage();
        this.orderId = createPaymentRequest.getOrderId();
        this.orderExtra = createPaymentRequest.getOrderExtra();
        this.payerName = createPaymentRequest.getPayerName();
        this.payerEmail = createPaymentRequest.getPayerEmail();
        this.payerRef = createPaymentRequest.getPayerRef();
        this.description = createPaymentRequest.getDescription();
        this.production = createPaymentRequest.isProduction();
    }

    /**
     * Removes every field whose paramName equals the name and returns the remaining count, or -1
     * for a null or empty list.
     */
    protected int removeParamsByKey(List<FormField> list, String paramName) {
        if (list != null && list.size() > 0) {
            for(int i=0;i<list.size();i++){
                if(list.get(i).paramName.equals(paramName)){
                    // The i-- re-checks the slot that the next element shifted into. For example,
                    // [a, payer_email, payer_email, b] loses both matches and returns 2. Every
                    // field's paramName must be non-null.
                    list.remove(i--);
                }
            }
            return list.size();
        }
        return -1;
    }

    public CreatePaymentRequest setAmount(double amount) {
        this.amount = amount;
        return this;
    }

    public CreatePaymentRequest setProduction(boolean production) {
        this.production = production;
        return this;
    }

    @Override
    public void fillParams(RequestParams params) {
        super.fillParams(params);
        params.put("api_key", apiKey);
        params.put("pm_id", pmId);
        // Double concatenation gives forms such as "10.0" for 10. The same expression feeds the
        // signature, so the sent and signed amounts match.
        params.put("amount", amount + "");
        params.put("currency", currency);
        params.put("language", language);
        params.put("order_id", orderId);

        params.put("order_extra", orderExtra);
        params.put("payer_ref", payerRef);
        params.put("payer_name", payerName);
        params.put("payer_email", getPayerEmail());
        params.put("description", description);
        // Extra params are put after the standard ones, so a name equal to a standard key is put a
        // second time.
        for (KeyValue extraParam : extraParams) {
            params.put(extraParam.key, extraParam.value);
        }
        // The secret key is never sent as a parameter; it only enters through this hash of
        // apiKey|pmId|amount|currency|orderId|secretKey.
        String apiSig = ArrayUtils.join("|",
                new String[]{apiKey, pmId, amount + "", currency, orderId, secretKey});
        String apiSigHash = ArrayUtils.sign(apiSig);
        params.put("api_sig", apiSigHash);
        Log.v("Pay", "api_sig=" + apiSigHash);
    }

    /**
     * Filled by onParam with every name it does not map to a payer field.
     */
    public List<KeyValue> extraParams = new ArrayList<>();

    @Override
    public void onParam(String name, String value) {
        super.onParam(name, value);
        // Names match case-insensitively, so "Payer_Email" sets the payer email.
        if ("payer_ref".compareToIgnoreCase(name) == 0) {
            setPayerRef(value);
        } else if ("payer_name".compareToIgnoreCase(name) == 0) {
            setPayerName(value);
        } else if ("payer_email".compareToIgnoreCase(name) == 0) {
            setPayerEmail(value);
        } else {
            KeyValue keyValue = new KeyValue();
            keyValue.key = name;
            keyValue.value = value;
            extraParams.add(keyValue);
        }
    }

    @Override
    public boolean isValid(Context context, String paymentMethod) {
        // These lookups change the request's fields. fillParams reads those fields, so values
        // filled here reach the parameters only if isValid runs before buildParams.
        if (ArrayUtils.anyEmpty(new String[]{payerEmail})) {
            payerEmail = PrefsManager.getInstance(context).getString("BRIVETOR_EMAIL");
        }
        if (ArrayUtils.anyEmpty(new String[]{payerRef})) {
            // Only payment method ids ending in "_br" take the payer ref from the stored
            // BRIVETOR_CPF value.
            if (pmId != null && pmId.endsWith("_br")) {
                payerRef = PrefsManager.getInstance(context).getString("BRIVETOR_CPF");
            }
        }
        // Amount is checked in its string form; 0 becomes "0.0".
        String[] emptyList = new String[]{apiKey, pmId, amount + "", currency, secretKey};
        if (ArrayUtils.anyEmpty(emptyList)) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * A copy of the method's form fields, set by needsExtraInput and null before it runs.
     */
    private ArrayList extraFields;

    /**
     * Returns true when addPayer is set, whatever usingToken is. It also returns true when
     * payerRef is empty for an id ending in "_br". Otherwise it drops payer_email fields from the
     * copy and returns true only if any fields remain. For example, [payer_email] leaves 0 and
     * gives false, [payer_email, cpf] leaves 1 and gives true, and an empty list gives -1 and
     * false.
     */
    public boolean needsExtraInput(Context context, boolean usingToken, boolean addPayer) {
        boolean needsExtra = false;
        ArrayList<FormField> extraFields = PaymentMethodStore.getFormFields(context, pmId);

        // ArrayList.clone is shallow: the list is new, but the FormField objects are shared with
        // the store's list.
        this.extraFields = (ArrayList)extraFields.clone();
        if(usingToken&&addPayer) {
            return true;
        }
        // The early returns skip the payer_email removal below, so getExtraFields still includes
        // payer_email fields in those cases.
        if(addPayer) {
            return true;
        }
        if (ArrayUtils.anyEmpty(new String[]{payerRef})) {
            if (pmId != null && pmId.endsWith("_br")) {
                return true;
            }
        }

        int ret = removeParamsByKey(this.extraFields, "payer_email");
        if (ret > 0) {
            needsExtra = true;
        }

        return needsExtra;
    }

    public String getPmId() {
        return pmId;
    }

    public CreatePaymentRequest setApiKey(String apiKey) {
        this.apiKey = apiKey;
        return this;
    }

    public CreatePaymentRequest setSecretKey(String secretKey) {
        this.secretKey = secretKey;
        return this;
    }

    public CreatePaymentRequest setPmId(String pmId) {
        this.pmId = pmId;
        return this;
    }

    public String getPmName() {
        return pmName;
    }

    public CreatePaymentRequest setPmName(String pmName) {
        this.pmName = pmName;
        return this;
    }

    public double getAmount() {
        return amount;
    }

    public String getCurrency() {
        return currency;
    }

    public CreatePaymentRequest setCurrency(String currency) {
        this.currency = currency;
        return this;
    }

    public CreatePaymentRequest setOrderId(String orderId) {
        this.orderId = orderId;
        return this;
    }

    public String getLanguage() {
        return language;
    }

    public CreatePaymentRequest setPayerName(String payerName) {
        this.payerName = payerName;
        return this;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getOrderExtra() {
        return orderExtra;
    }

    public CreatePaymentRequest setPayerEmail(String payerEmail) {
        this.payerEmail = payerEmail;
        return this;
    }

    public String getPayerEmail() {
        return payerEmail;
    }

    public CreatePaymentRequest setPayerRef(String payerRef) {
        this.payerRef = payerRef;
        return this;
    }

    public CreatePaymentRequest setDescription(String description) {
        this.description = description;
        return this;
    }

    public String getPayerName() {
        return payerName;
    }

    public String getPayerRef() {
        return payerRef;
    }

    public String getDescription() {
        return description;
    }

    @Override
    public boolean isProduction() {
        return production;
    }

    /**
     * Null until needsExtraInput has run.
     */
    public ArrayList getExtraFields() {
        return extraFields;
    }

    private static final long serialVersionUID = -4555425813633860933L;
}
