package com.jaltelin.profile

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import com.jaltelin.TestHost
import org.junit.After
import org.junit.Before
import org.junit.Rule

/** Screens a signed-in user opens from MainActivity: a fresh host with [Accounts.signedIn], the screens ended after. */
abstract class SignedInTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    protected val context = TestHost.context
    protected fun s(id: Int) = context.getString(id)

    @Before
    fun signIn() {
        TestHost.reset()
        Accounts.signedIn()
    }

    @After
    fun close() = Accounts.close()
}
