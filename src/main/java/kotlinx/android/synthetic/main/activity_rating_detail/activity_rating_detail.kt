/*
 * Typed Activity properties for the rating detail views, each found by id on every read.
 */
package kotlinx.android.synthetic.main.activity_rating_detail

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brarevan.roblered.R

// The views of activity_rating_detail that its activity reaches by id name, as the Kotlin Android
// Extensions plugin generated them (looked up on each use, not cached).

val Activity.backLoading_ranking: View get() = findViewById(R.id.backLoading_ranking)
val Activity.cant_encuesta: TextView get() = findViewById(R.id.cant_encuesta)
/**
 * Typed as nullable, so a missing list has to be handled with ?. or a null check, while the three
 * text views are typed non-null.
 */
val Activity.rv_ratingdetail: RecyclerView? get() = findViewById(R.id.rv_ratingdetail)
val Activity.total_prom: TextView get() = findViewById(R.id.total_prom)
