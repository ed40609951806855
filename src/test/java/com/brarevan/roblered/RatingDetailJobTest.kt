/*
 * Opens the providers screen, taps the detail button of the first ranked provider and checks the
 * rating detail once loading is over. The average, the number of surveys and each question's
 * average with two decimals are all read as shown text. An average of 4.50 must draw its fifth
 * star with the half-star drawable.
 */
package com.brarevan.roblered

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.brarevan.roblered.ProvidersJobTest.Companion.openProviders
import com.brarevan.roblered.ProvidersJobTest.Companion.rows
import com.brarevan.roblered.ProvidersJobTest.Companion.text
import com.brarevan.roblered.view.RatingDetail
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// A best-rated provider's rating detail.
@RunWith(RobolectricTestRunner::class)
class RatingDetailJobTest {
    @Before fun up() { AppHost.up() }

    @Test fun theBestRatedDoctorsDetailShowsItsStarsSurveysAndAnswers() {
        val providers = openProviders()
        rows(providers.findViewById(R.id.rv_ranking)).first().findViewById<View>(R.id.detailRancking).performClick()
        val detail = AppHost.next(providers)
        assertTrue(detail is RatingDetail)
        // Waits for the loading view to be GONE, so the values below are those of the loaded
        // detail.
        assertTrue(AppHost.waitUntil { detail.findViewById<View>(R.id.backLoading_ranking).visibility == View.GONE })
        assertEquals("4.9", detail.findViewById<TextView>(R.id.total_prom).text.toString())
        assertEquals("2", detail.findViewById<TextView>(R.id.cant_encuesta).text.toString())
        assertEquals(listOf("¿Cómo califica la atención del médico? 5.00", "¿El tiempo de espera fue adecuado? 4.50",
            "¿Recomendaría a este médico? 5.00"),
            rows(detail.findViewById(R.id.rv_ratingdetail)).map { text(it, R.id.question_text) + " " + text(it, R.id.info_prom) })
        // The 4.50's fifth star is half full.
        val half = rows(detail.findViewById(R.id.rv_ratingdetail))[1].findViewById<ImageView>(R.id.star_5)
        // createdFromResId tells which drawable resource the star's image was built from.
        assertEquals(R.drawable.star_50, shadowOf(half.drawable).createdFromResId)
    }
}
