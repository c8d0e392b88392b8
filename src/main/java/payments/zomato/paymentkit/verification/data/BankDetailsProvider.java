package payments.zomato.paymentkit.verification.data;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

/**
 * What the bank transfer verification screen shows while it waits for a transfer: the account to
 * transfer to, the amount and instruction texts, and the countdown until the account expires.
 * The status stream uses the codes of {@link VerificationStateHolder}.
 */
public interface BankDetailsProvider {

    String getAccName2();

    String getAccNameTitle();

    String getAccNumber2();

    /** The number of the account to transfer to (the same as {@link #getAccNumber2()}). */
    default String accountNumber() {
        return getAccNumber2();
    }

    String getAccNumberTitle();

    String getBankImageUrl2();

    String getTransferAmountText2();

    String getTransferInstructionText();

    String getAccountExpiryText2();

    /** How long, in seconds, the transfer account stays valid. */
    int getAccountExpiryTime();

    /** Seconds left before the transfer account expires. */
    int getRemainingSeconds();

    /** The countdown, in seconds left, while the screen expires. */
    MutableLiveData<Integer> getRemainingLiveData();

    /** The countdown as the status text reads it: seconds left until the account expires. */
    default LiveData<Integer> getRemainingTime() {
        return getRemainingLiveData();
    }

    /** The expiry text, whose XXX the status text fills with the time left. */
    default CharSequence getDescription() {
        return getAccountExpiryText2();
    }

    /** Sends the countdown's current value again, so whatever shows the time left redraws. */
    default void refreshTimer() {
        MutableLiveData<Integer> remaining = getRemainingLiveData();
        remaining.setValue(remaining.getValue());
    }

    /** 0 success, 1 failed, 2 processing, 3 cancelled. */
    MutableLiveData<Integer> getStatusLiveData();

    /** Stops whatever the provider still has running, when its screen goes away. */
    void onCleared();
}
