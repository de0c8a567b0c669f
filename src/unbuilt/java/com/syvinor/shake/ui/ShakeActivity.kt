/*
 * Hosts the screens as fragments stacked in one container, each pushed onto the back stack under a
 * fixed tag, and routes incoming intents and navigator callbacks to them. The controllers and
 * view-model store come from ServiceRegistry when the activity is constructed and may be null, so
 * every use is a safe call. Closing paths clear the open flag, reset report state and notify the
 * report controller before finishing. Screenshot and video requests only set a request flag and
 * finish. Back presses pop fragments, falling back to home from a lone new-ticket or chat entry.
 */
package com.syvinor.shake.ui

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.ViewModelStore
import com.syvinor.shake.R
import com.syvinor.shake.internal.ChatFragment
import com.syvinor.shake.internal.HomeFragment
import com.syvinor.shake.internal.InspectFragment
import com.syvinor.shake.internal.NewTicketFragment
import com.syvinor.shake.internal.ReportController
import com.syvinor.shake.internal.SettingsStore
import com.syvinor.shake.internal.ShakeController
import com.syvinor.shake.internal.ShakeNavigator
import com.syvinor.shake.internal.ServiceRegistry
import com.syvinor.shake.internal.TicketMarkFragment
import com.syvinor.shake.internal.domain.models.Attachment
import com.syvinor.shake.internal.utils.ActivityUtils
import com.syvinor.shake.internal.utils.AppLogger
import com.syvinor.shake.ui.base.LoggerActivity

class ShakeActivity : LoggerActivity(R.layout.shake_sdk_activity), ShakeNavigator {

    /**
     * Fetched once per activity instance; a null result makes every later call on it a no-op.
     */
    private var reportController: ReportController? = ServiceRegistry.getReportController()

    private var shakeController: ShakeController? = ServiceRegistry.getShakeController()

    private var shakeViewModelStore: ViewModelStore? = ServiceRegistry.getViewModelStore()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // After a restore the fragment manager rebuilds the back stack itself, so handling the
        // intent again would push a duplicate screen.
        if (savedInstanceState == null) {
            // Handle intent only if activity was not restored
            handleIntent(intent)
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleIntent(intent)
    }

    private fun handleIntent(intent: Intent) {
        // A missing extra reads as 0 and shows home, 1 shows new ticket, 3 shows chat, and any
        // other code, 2 included, finishes the activity.
        when (intent.getIntExtra("shakeScreen", 0)) {
            0 -> showHome()
            1 -> showNewTicket()
            3 -> {
                // A missing ticket id is passed on as an empty string.
                val ticketId = intent.getStringExtra("ticketId") ?: ""
                // Runs before showChat, so it acts only when chat is the first screen: the shake
                // controller is paused and hidden.
                notifyBackStackEmpty()
                showChat(ticketId)
            }
            else -> finish()
        }
    }

    private fun resetReportState() {
        reportController?.reset()
        // Clears every view model in the shared store, not only the ones owned by this activity.
        shakeViewModelStore?.clear()
    }

    private fun currentFragmentTag(): String {
        val backStackEntryCount = supportFragmentManager.backStackEntryCount
        val topBackStackEntry =
            if (backStackEntryCount > 0)
                supportFragmentManager.getBackStackEntryAt(backStackEntryCount - 1)
            else
                null

        // An empty back stack yields an empty string, which matches none of the screen tags.
        return topBackStackEntry?.name ?: ""
    }

    private fun notifyBackStackEmpty() {
        if (supportFragmentManager.backStackEntryCount == 0) {
            shakeController?.pause()
            shakeController?.hide()
        }
    }

    override fun goBack() {
        // Routes navigator back requests through onBackPressed so they get the same keyboard
        // hiding, reset and close rules.
        onBackPressed()
    }

    fun showHome() {
        AppLogger.log("Home screen displayed")

        // If home is already on top it is popped first, so showing it again swaps it instead of
        // stacking two copies. popBackStackImmediate runs synchronously, so the add below sees the
        // updated stack.
        if (currentFragmentTag() == "i7") {
            supportFragmentManager.popBackStackImmediate()
        }

        val transaction = supportFragmentManager.beginTransaction()
        val fragment = HomeFragment()
        // add keeps earlier fragments underneath, and the back-stack name equals the tag so
        // currentFragmentTag and onBackPressed can match on it.
        transaction.add(R.id.fragment_wrapper, fragment, "i7")
        transaction.addToBackStack("i7")
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
        transaction.commit()
    }

    override fun showNewTicket() {
        AppLogger.log("NewTicket screen displayed")

        if (currentFragmentTag() == "k7") {
            supportFragmentManager.popBackStackImmediate()
        }

        val transaction = supportFragmentManager.beginTransaction()
        val fragment = NewTicketFragment()
        transaction.add(R.id.fragment_wrapper, fragment, "k7")
        transaction.addToBackStack("k7")
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
        transaction.commit()
    }

    override fun showChat(ticketId: String) {
        AppLogger.log("Chat screen displayed")

        if (currentFragmentTag() == "h7") {
            supportFragmentManager.popBackStackImmediate()
        }

        val args = Bundle()
        // The chat fragment receives the ticket id under the key "ticketId".
        args.putSerializable("ticketId", ticketId)

        val transaction = supportFragmentManager.beginTransaction()
        val fragment = ChatFragment()
        fragment.arguments = args
        transaction.add(R.id.fragment_wrapper, fragment, "h7")
        transaction.addToBackStack("h7")
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
        transaction.commit()
    }

    override fun showInspect() {
        AppLogger.log("Inspect screen displayed")

        if (currentFragmentTag() == "j7") {
            supportFragmentManager.popBackStackImmediate()
        }

        val transaction = supportFragmentManager.beginTransaction()
        val fragment = InspectFragment()
        transaction.add(R.id.fragment_wrapper, fragment, "j7")
        transaction.addToBackStack("j7")
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
        transaction.commit()
    }

    override fun showTicketMark(attachment: Attachment) {
        AppLogger.log("TicketMark screen displayed")

        if (currentFragmentTag() == "l7") {
            supportFragmentManager.popBackStackImmediate()
        }

        val args = Bundle()
        // Only the attachment's id is passed, not the attachment itself.
        args.putSerializable("attachmentId", attachment.id)

        val transaction = supportFragmentManager.beginTransaction()
        val fragment = TicketMarkFragment()
        fragment.arguments = args
        transaction.add(R.id.fragment_wrapper, fragment, "l7")
        transaction.addToBackStack("l7")
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
        transaction.commit()
    }

    override fun onShakeClosed() {
        AppLogger.log("Shake closed")

        SettingsStore.setShakeOpen(false)

        resetReportState()
        // false marks a close without a finished report; onReportFinished passes true.
        reportController?.notifyClosed(false)

        finish()
    }

    override fun onReportFinished() {
        AppLogger.log("Report finished")

        SettingsStore.setShakeOpen(false)

        resetReportState()
        reportController?.notifyClosed(true)

        finish()
    }

    override fun onGrabScreenshotPressed() {
        AppLogger.log("Grab screenshot pressed")

        // No reset happens here, so the report in progress survives while the screenshot is taken.
        SettingsStore.setShakeOpen(false)
        SettingsStore.setScreenshotRequested(true)

        finish()
    }

    override fun onRecordVideoPressed() {
        AppLogger.log("Record video pressed")

        SettingsStore.setShakeOpen(false)
        SettingsStore.setVideoRequested(true)

        finish()
    }

    override fun onBackPressed() {
        AppLogger.log("Back button pressed")

        ActivityUtils.hideKeyboard(this)

        // Relies on at least one entry being on the back stack, since the top index count - 1 is
        // read directly.
        val backStackEntryCount = supportFragmentManager.backStackEntryCount
        val topBackStackEntry =
            supportFragmentManager.getBackStackEntryAt(backStackEntryCount - 1)

        // The reset happens whenever new ticket is on top, before any pop, even if other screens
        // remain below.
        if (topBackStackEntry.name == "k7") {
            // Reset report state when NewTicket screen is closed
            resetReportState()
        }

        // For example, a stack of only "k7" after opening new ticket directly is popped and
        // replaced by home, while a lone "i7" closes the whole flow. With two or more entries the
        // default handling pops just the top fragment.
        if (backStackEntryCount == 1) {
            if (topBackStackEntry.name == "k7"
                || topBackStackEntry.name == "h7"
            ) {
                supportFragmentManager.popBackStackImmediate()
                showHome()
            } else {
                onShakeClosed()
            }
        } else {
            super.onBackPressed()
        }
    }
}
