package com.jaltelin.composeui

import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.graphics.Color
import com.jaltelin.TestHost
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ThemeTest {
    @Before
    fun setUp() = TestHost.reset()

    /**
     * The night mode an activity runs in (the app sets it from the saved "NightMode") picks the
     * theme's light or dark colours. It is set on the screen alone: a new default mode restarts
     * every live activity, which under Robolectric nests and fails.
     */
    @Test
    fun composeScreenFollowsTheNightMode() {
        assertEquals(white, themedBackground(AppCompatDelegate.MODE_NIGHT_NO))
        assertEquals(black, themedBackground(AppCompatDelegate.MODE_NIGHT_YES))
    }

    private fun themedBackground(nightMode: Int): Color {
        val screen = Robolectric.buildActivity(AppCompatActivity::class.java)
        screen.get().delegate.localNightMode = nightMode
        screen.setup()
        var background = Color.Unspecified
        screen.get().setContent { JalteLinAppTheme { background = MaterialTheme.colorScheme.background } }
        TestHost.settle(500)
        screen.pause().stop().destroy()
        return background
    }
}
