/*
 * Lets the user pick one gallery image, preview it with either a typed text watermark or a chosen
 * image tag, and spend coins to save the shown result as a JPEG. The picked file is shown at once
 * and decoded at half size after a delay into photoBitmap, which every preview and the export need
 * before they act. Each preview is drawn from that bitmap into ivPhoto, and export saves whatever
 * ivPhoto then holds. The coin balance lives under tagCoin through SpUtils;
 * CopyTagsConfirmListener charges it, and the display is redrawn when the string event
 * refreshTagCoins comes back through EventBus. Each saved file's path is posted as a MeituEvent
 * for the child MeituFragment.
 */
package com.lanravio.service.watermark.home

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.meitu.MeituFragment
import app.purchase.PurchaseFragment
import app.support.AppContextHolder
import app.support.CountryUtils
import app.support.DeviceUtils
import app.support2.SpUtils
import app.support.ToastUtils
import app.support2.DialogUtils
import app.support2.DirectoryUtils
import app.support2.PictureImageEngine
import app.support2.ThreadUtils
import app.tracking.EventTracker
import com.lanravio.service.entity.MeituEvent
import com.lanravio.service.watermark.store.TagStoreActivity
import com.lanravio.service.watermark.vip.TagVIPActivity
import com.lanravio.service.widget.NumberAnimTextView
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.tikbooster.fans.follower.like.app.R
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.json.JSONObject
import watermarker.WatermarkLoader
import watermarks.WatermarkTag
import watermarks.WatermarkText
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date

/**
 * 水印页面
 * 选择单张图片，预览文字或标签水印，并消耗金币导出保存
 */
class WatermarkFragment : PurchaseFragment() {

  /**
   * Half-size decode of the last picked image and the base for every preview. It stays null until
   * the first delayed decode ends, or when decoding fails.
   */
  private var photoBitmap: Bitmap? = null
  private var adapter: WaterImageAdapter? = null
  /**
   * Empty until loadTags fills a new list; the adapter is created with this empty list first.
   */
  private var tags = ArrayList<WaterImageAdapter.Tag>()

  companion object {
    @JvmStatic
    fun newInstance(): WatermarkFragment {
      return WatermarkFragment()
    }
  }

  /**
   * inSampleSize 2 halves width and height, so a 4000×3000 file decodes to 2000×1500, a quarter of
   * the pixels.
   */
  private fun getOptions(sample: Int): BitmapFactory.Options {
    val options = BitmapFactory.Options()
    options.inPurgeable = true
    options.inSampleSize = sample
    return options
  }

  /**
   * Needs adapter, so it must run after onViewCreated has built it. With tagIsVIP false, the last
   * four tags get true as their third argument; with it true, all eight get false.
   */
  private fun loadTags() {
    val isVIP: Boolean = SpUtils.get(context, "tagIsVIP", false) as Boolean
    tags = ArrayList()
    tags.add(WaterImageAdapter.Tag(R.mipmap.c_, "All Tags", false))
    tags.add(WaterImageAdapter.Tag(R.mipmap.bu, "Photograph", false))
    tags.add(WaterImageAdapter.Tag(R.mipmap.aa, "Food", false))
    tags.add(WaterImageAdapter.Tag(R.mipmap.a0, "Fashion", false))
    tags.add(WaterImageAdapter.Tag(R.mipmap.ca, "Travel", !isVIP))
    tags.add(WaterImageAdapter.Tag(R.mipmap.cn, "Weather", !isVIP))
    tags.add(WaterImageAdapter.Tag(R.mipmap.m, "Celebrate", !isVIP))
    tags.add(WaterImageAdapter.Tag(R.mipmap.d, "Art", !isVIP))
    adapter!!.setData(tags)
  }

  @Subscribe
  override fun handleEvent(event: String) {
    if ("refreshTagCoins" == event) {
      val coins: Int = SpUtils.get(context, "tagCoin", 0) as Int
      requireView().findViewById<NumberAnimTextView>(R.id.tv_coin_count).text = coins.toString() + ""
    }
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    if (resultCode == Activity.RESULT_OK) {
      when (requestCode) {
        // 188 is the request code passed to forResult by the ivPhoto click handler.
        188 -> {
          val cropResult: List<LocalMedia> = PictureSelector.obtainMultipleResult(data)
          // An empty result leaves the current photo and bitmap as they are.
          if (cropResult.size > 0) {
            requireView().findViewById<ImageView>(R.id.ivPhoto).scaleType = ImageView.ScaleType.CENTER_CROP

            requireView().findViewById<ImageView>(R.id.ivPhoto).setImageURI(
              Uri.fromFile(File(cropResult[0].realPath)))

            // Decode a downsampled copy once the picked image has been shown.
            ThreadUtils.postDelayed(
              {
                // Until this runs, about a second later, photoBitmap still holds the previous pick
                // or null, so previews and export use that.
                val temp: Bitmap? = BitmapFactory.decodeFile(cropResult[0].realPath, getOptions(2))
                photoBitmap = temp
              },
              1000)
          }
        }
      }
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
      savedInstanceState: Bundle?): View {
    return inflater.inflate(R.layout.cr, container, false)
  }

  override fun onResume() {
    super.onResume()

    // Tracking runs off the main thread, and any exception from building the JSON or sending it is
    // only printed.
    ThreadUtils.execute {
      try {
        EventTracker.instance.trackPageShow(
          JSONObject()
            .put("country_zip_code", CountryUtils.getCountryZipCode(resources))
            .put("deviceId", DeviceUtils.getDeviceId(AppContextHolder.appContext))
            .put("page_url", "export_page"))
      } catch (e: Exception) {
        e.printStackTrace()
      }
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Created before loadTags, which calls setData on it, and before the tag listener below is
    // attached to it.
    adapter = WaterImageAdapter(context, tags)

    requireView().findViewById<EditText>(R.id.edtWaterMark).addTextChangedListener(object : TextWatcher {
      override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
      }

      override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
      }

      // Each change builds the preview anew from photoBitmap, so only the current text is drawn.
      // Clearing the field leaves the last preview in ivPhoto.
      override fun afterTextChanged(s: Editable) {
        if (null == photoBitmap) {
          ToastUtils.show("Please choose a photo firstly!")
          return
        }
        if (!TextUtils.isEmpty(
            requireView().findViewById<EditText>(R.id.edtWaterMark).text.toString())) {
          val watermarkText = WatermarkText(
            requireView().findViewById<EditText>(R.id.edtWaterMark).text.toString())
            .setPositionX(0.5)
            .setPositionY(0.5)
            .setColor(Color.WHITE)
            .setShadow(0.1f, 5.0f, 5.0f, Color.BLUE)
            .setAlpha(150)
            .setRotation(30.0)
            .setTextSize(20.0)

          WatermarkLoader.with(context, photoBitmap)
            .setWatermark(watermarkText)
            .setRecycle(true)
            .build()
            .into(requireView().findViewById(R.id.ivPhoto))
        }
      }
    })

    // A tag pick also draws from photoBitmap, so it replaces any text preview rather than adding
    // to it, and text typed later replaces the tag.
    adapter!!.setOnTagSelectedListener { tag ->
      if (null == photoBitmap) {
        ToastUtils.show("Please choose a photo firstly!")
        return@setOnTagSelectedListener
      }
      ThreadUtils.runOnUiThread(
        {
          val watermarkTag = WatermarkTag(context, tag.imgId)
          WatermarkLoader.with(context, photoBitmap)
            .setStyle(watermarkTag)
            .setRecycle(true)
            .build()
            .into(requireView().findViewById(R.id.ivPhoto))
        })
    }
    val itemDecoration = DividerItemDecoration(context, LinearLayoutManager.VERTICAL)
    itemDecoration.setDrawable(resources.getDrawable(R.drawable.th))

    requireView().findViewById<RecyclerView>(R.id.rvWaterMark).addItemDecoration(itemDecoration)
    requireView().findViewById<RecyclerView>(R.id.rvWaterMark).layoutManager =
      LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
    requireView().findViewById<RecyclerView>(R.id.rvWaterMark).setHasFixedSize(true)
    requireView().findViewById<RecyclerView>(R.id.rvWaterMark).adapter = adapter

    requireView().findViewById<LinearLayout>(R.id.ll_coin_wrapper).setOnClickListener {
      val intent = Intent(context, TagStoreActivity::class.java)
      startActivity(intent)
    }
    val coins: Int = SpUtils.get(context, "tagCoin", 0) as Int
    requireView().findViewById<NumberAnimTextView>(R.id.tv_coin_count).text = coins.toString() + ""

    requireView().findViewById<ImageView>(R.id.iv_vip).setOnClickListener {
      val intent = Intent(context, TagVIPActivity::class.java)
      startActivity(intent)
    }

    // Opens single-image selection without camera or preview; the result comes back to
    // onActivityResult with code 188.
    requireView().findViewById<ImageView>(R.id.ivPhoto).setOnClickListener {
      ThreadUtils.runOnUiThread(
        {
          PictureSelector.create(this@WatermarkFragment)
            .openGallery(PictureMimeType.ofImage())
            .imageEngine(PictureImageEngine.getInstance())
            .selectionMode(PictureConfig.SINGLE)
            .isPreviewImage(false)
            .isCamera(false)
            .forResult(188)
        })
    }

    // Without a decoded photo, no dialog is shown; coins are charged only after the user confirms.
    requireView().findViewById<Button>(R.id.btnExport).setOnClickListener {
      if (null == photoBitmap) {
        ToastUtils.show("Please choose a photo firstly")
        return@setOnClickListener
      }
      if (null != activity && !requireActivity().isFinishing) {
        DialogUtils.showConfirmDialog(activity, "It will take 10 coins to copy tags. Would you like to continue?", "yes",
          CopyTagsConfirmListener(this@WatermarkFragment)
        )
      }
    }

    loadTags()
    // The list of exported pictures sits below the editor, so it is there to take each MeituEvent.
    if (savedInstanceState == null) {
      childFragmentManager.beginTransaction().replace(R.id.meitu_container, MeituFragment.newInstance("new")).commit()
    }
  }

  /**
   * Returns -1 when there is no context or activity or a write fails, 0 when it has only asked for
   * storage permission and saved nothing, and 2 after the file is written. The caller in
   * CopyTagsConfirmListener ignores the result.
   */
  fun saveBitmapToGallery(bmp: Bitmap): Int {
    if (null == context || null == this.activity) {
      return -1
    }
    // From Android 10 on the storage permissions give nothing for the app's own folder.
    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP && Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
      val writePermission = ContextCompat.checkSelfPermission(requireContext(),
        Manifest.permission.WRITE_EXTERNAL_STORAGE)
      if (writePermission != PackageManager.PERMISSION_GRANTED) {
        ActivityCompat.requestPermissions(requireActivity(), arrayOf(
          Manifest.permission.READ_EXTERNAL_STORAGE,
          Manifest.permission.WRITE_EXTERNAL_STORAGE),
          0)
        return 0
      }
    }
    // Files go in the app's picture folder.
    val dir = File(DirectoryUtils.getDirPath("PIC"))
    if (!dir.exists()) {
      dir.mkdirs()
    }
    val timen = System.currentTimeMillis()
    // The name is the local time to the second followed by .jpg.
    val name = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date(timen)) + ".jpg"

    val file = File(dir, name)

    var out: FileOutputStream? = null
    try {
      out = FileOutputStream(file)
      // Writes a JPEG at quality 100. The scan broadcast lets the gallery list the file, and the
      // MeituEvent carries its path to the exported list.
      bmp.compress(Bitmap.CompressFormat.JPEG, 100, out)
      out.flush()
      context?.sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(File(file.path))))
      EventBus.getDefault().post(MeituEvent(file.path))

      return 2
    } catch (e: FileNotFoundException) {
      e.printStackTrace()
      return -1
    } catch (e: IOException) {
      e.printStackTrace()
      return -1
    } finally {

      // Closing runs on every path, including the returns inside the try and catch blocks.
      try {
        out?.close()
      } catch (e2: IOException) {
        e2.printStackTrace()
      }
    }
  }

  override fun onDestroyView() {
    super.onDestroyView()
  }

  /**
   * Holds the fragment so it can read and store coins and start activities from it after the
   * dialog closes.
   */
  class CopyTagsConfirmListener(private var fragment: WatermarkFragment) : DialogUtils.ConfirmListener {
    override fun onConfirm() {
      var coins: Int = SpUtils.get(fragment.context, "tagCoin", 0) as Int
      // More than 10 coins are needed: 15 coins become 5 and the save runs, while exactly 10 opens
      // the store instead. The new balance is stored before refreshTagCoins is posted, so
      // handleEvent reads the updated value.
      if (coins > 10) {
        coins -= 10
        SpUtils.put(fragment.context, "tagCoin", coins)
        EventBus.getDefault().post("refreshTagCoins")
        ToastUtils.show("success!")
        // Saves the image now shown in ivPhoto, so a preview's watermark is included rather than
        // the plain photoBitmap.
        fragment.saveBitmapToGallery(
          (fragment.requireView().findViewById<ImageView>(R.id.ivPhoto).drawable as BitmapDrawable).bitmap)
      } else {
        val intent = Intent(fragment.context, TagStoreActivity::class.java)
        fragment.startActivity(intent)
      }
    }

    override fun onCancel() {
      //NOTHING
    }
  }
}
