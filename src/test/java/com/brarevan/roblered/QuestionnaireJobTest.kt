/*
 * Follows a provider questionnaire from its notification, through the list of questionnaires, to
 * the question screen. Sending with the required questions unanswered must raise one error dialog
 * per tap, and ShadowDialog counts those dialogs across the whole run. After going back and
 * reopening, the insurer records only the answers given on the new screen, keyed by question id.
 * Tapping the same notification again then shows the already-answered notice.
 */
package com.brarevan.roblered

import android.app.Activity
import android.app.AlertDialog
import android.view.View
import android.widget.TextView
import com.brarevan.roblered.view.QuestionActivity
import com.brarevan.roblered.view.QuestionaryActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubs.insurer.InsurerServer

// The provider questionnaire from its notification: questions loaded, answered and sent.
@RunWith(RobolectricTestRunner::class)
class QuestionnaireJobTest {
    @Before fun up() { AppHost.up() }

    @Test fun memberRatesTheProviderAndAnAnsweredQuestionnaireSaysSo() {
        val list = NotificationsJobTest.tapNotification("Califica tu atención")
        val questionary = AppHost.next(list)
        assertTrue(questionary is QuestionaryActivity)
        assertTrue(AppHost.waitUntil { HomeJobTest.rows(questionary, R.id.rv_questionary).size == 1 })
        // Taps the only questionnaire row and returns the screen it starts. It is called twice, so
        // the second visit gets a fresh question screen.
        fun open(): Activity {
            HomeJobTest.rows(questionary, R.id.rv_questionary).single().findViewById<View>(R.id.consulta).performClick()
            return AppHost.next(questionary)
        }
        val questions = open()
        assertTrue(questions is QuestionActivity)
        val rows = HomeJobTest.rows(questions, R.id.rv_questions)
        assertEquals("¿Cómo califica la atención recibida?", rows[0].findViewById<TextView>(R.id.pregunta).text)
        // Counts every AlertDialog shown so far that carries the problem message. The count
        // therefore only grows, and earlier dialogs stay in it.
        fun problems() = ShadowDialog.getShownDialogs().count { (it as? AlertDialog)?.let { d -> shadowOf(d).message.toString() } == "Ha ocurrido un problema" }
        // The required questions unanswered: the insurer refuses, one dialog for each tap.
        rows[2].findViewById<View>(R.id.star1).performClick()
        questions.findViewById<View>(R.id.send_questionary).performClick()
        assertTrue(AppHost.waitUntil { problems() > 0 })
        questions.findViewById<View>(R.id.send_questionary).performClick()
        assertTrue(AppHost.waitUntil { problems() > 1 })
        // Exactly two: each tap raised its own dialog, and nothing else raised one.
        assertEquals(2, problems())
        // Back, and the questions again: only the new screen's answers are sent.
        questions.onBackPressed()
        val reopened = open()
        HomeJobTest.rows(reopened, R.id.rv_questions).let {
            it[0].findViewById<View>(R.id.star5).performClick()
            it[1].findViewById<View>(R.id.star4).performClick()
        }
        reopened.findViewById<View>(R.id.send_questionary).performClick()
        assertTrue(AppHost.waitUntil { reopened.findViewById<View>(R.id.layoutThanks_questionary).visibility == View.VISIBLE })
        // Still two, so the successful send raised no problem dialog.
        assertEquals(2, problems())
        val answer = InsurerServer.records("answers").single()
        assertEquals("Q7K2M9", answer.get("token").asString)
        // Only ids 21 and 22 appear, with 5 and 4 stars. The star tapped on the third row before
        // going back is not carried into the reopened screen.
        assertEquals(mapOf("21" to 5, "22" to 4), answer.getAsJsonObject("stars").entrySet().associate { it.key to it.value.asInt })

        // The same invitation again: the insurer answers that it was already answered.
        NotificationsJobTest.row(list, "Califica tu atención").performClick()
        val again = AppHost.next(list)
        // frame_LY turning visible shows that the insurer's answer arrived and the notice is on
        // screen.
        assertTrue(AppHost.waitUntil { again.findViewById<View>(R.id.frame_LY).visibility == View.VISIBLE })
        assertEquals("Esta encuesta ya fue respondida. ¡Gracias!", again.findViewById<TextView>(R.id.alert_questionary).text)
    }
}
