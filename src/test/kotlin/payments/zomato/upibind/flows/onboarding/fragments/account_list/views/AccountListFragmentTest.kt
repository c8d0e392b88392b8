package payments.zomato.upibind.flows.onboarding.fragments.account_list.views

import android.os.Bundle
import android.os.Looper
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.application.zomato.R
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.text.TextData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import payments.zomato.upibind.flows.onboarding.fragments.account_list.data.AccountListInitModel
import payments.zomato.upibind.flows.onboarding.fragments.account_list.data.BankAccountData
import payments.zomato.upibind.upiui.bankaccountview.UpiBankAccountViewData
import payments.zomato.upibind.upiui.bankaccountview.ZUpiBankAccountView
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class AccountListFragmentTest {

    @Test
    fun showsOneCardPerAccountTapsAndTheLoadActionReachTheSharedViewModel() {
        val pickFirst = ActionItemData("pick_first")
        val onLoad = ActionItemData("on_load")
        val model = AccountListInitModel(
            TextData("Choose an account"), TextData("Linked to your number"),
            listOf(
                BankAccountData(UpiBankAccountViewData(titleData = TextData("Bank A"), clickAction = pickFirst)),
                BankAccountData(UpiBankAccountViewData(titleData = TextData("Bank B")))
            ),
            onLoad
        )
        val fragment = AccountListFragment().apply { arguments = Bundle().apply { putSerializable("init_model", model) } }
        Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
            .supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()

        val view = fragment.requireView()
        assertEquals("Choose an account", view.findViewById<TextView>(R.id.title).text.toString())
        assertEquals("Linked to your number", view.findViewById<TextView>(R.id.subtitle).text.toString())
        // A card and a gap for each account.
        val container = view.findViewById<LinearLayout>(R.id.accountsContainer)
        assertEquals(4, container.childCount)

        val viewModel = fragment.viewModel!!
        (container.getChildAt(0) as ZUpiBankAccountView).performClick()
        assertSame(pickFirst, viewModel.actionEvent.value!!.single())

        // The load action follows 1.5 s after the screen opens.
        shadowOf(Looper.getMainLooper()).idleFor(1500, TimeUnit.MILLISECONDS)
        assertSame(onLoad, viewModel.actionEvent.value!!.single())
    }
}
