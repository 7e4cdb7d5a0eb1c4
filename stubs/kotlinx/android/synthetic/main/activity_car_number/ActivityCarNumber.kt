// Stand-in for the view accessors that the kotlin-android-extensions compiler plugin (gone from Kotlin 2.x)
// generated for layout activity_car_number: only the views the activities use, each looked up by its id.
package kotlinx.android.synthetic.main.activity_car_number

import android.app.Activity
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import sk.melroza.R

/**
 * Each access calls findViewById anew and throws if the id is missing, while the plugin cached
 * views.
 */
val Activity.rv_result: RecyclerView get() = findViewById<RecyclerView>(R.id.rv_result)!!
val Activity.ll_debug: LinearLayout get() = findViewById<LinearLayout>(R.id.ll_debug)!!
val Activity.btn_take_pic: Button get() = findViewById<Button>(R.id.btn_take_pic)!!
val Activity.edt_dist: EditText get() = findViewById<EditText>(R.id.edt_dist)!!
val Activity.edt_min_w: EditText get() = findViewById<EditText>(R.id.edt_min_w)!!
val Activity.edt_max_w: EditText get() = findViewById<EditText>(R.id.edt_max_w)!!
val Activity.edt_min_h: EditText get() = findViewById<EditText>(R.id.edt_min_h)!!
val Activity.edt_max_h: EditText get() = findViewById<EditText>(R.id.edt_max_h)!!
val Activity.btn_submit: Button get() = findViewById<Button>(R.id.btn_submit)!!
val Activity.ibClose: ImageButton get() = findViewById<ImageButton>(R.id.ibClose)!!
val Activity.iv_pv2: ImageView get() = findViewById<ImageView>(R.id.iv_pv2)!!
