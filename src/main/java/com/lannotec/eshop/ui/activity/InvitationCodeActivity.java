/*
 * Shows the user's mobile number, passed through PhoneUnit.hidePhone, along with an invitation QR
 * code image fetched from the server. On start, init wires the close button, sets the number and
 * calls generateCode. generateCode requests the image through HttpEngine and decodes the returned
 * Base64 data string into a bitmap for the QrCode view, or shows the server message when the code
 * is non-zero.
 */
package com.lannotec.eshop.ui.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Base64;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;

import com.lannotec.eshop.base.https.HttpEngine;
import com.lannotec.eshop.databinding.ActivityInvitationCodeBinding;
import com.lannotec.eshop.helper.UserHelper;
import com.lannotec.eshop.repository.BaseRepository;
import com.lannotec.eshop.unit.MyToast;
import com.lannotec.eshop.unit.PhoneUnit;

import rx.Observer;

public class InvitationCodeActivity extends AppCompatActivity {

    private ActivityInvitationCodeBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        binding = ActivityInvitationCodeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        init();
    }

    private void init() {
        binding.close.setOnClickListener(view -> finish());
        binding.mobile.setText(PhoneUnit.hidePhone(UserHelper.userInfo.mobile));
        generateCode();
    }

    /**
     * 将字符串转换成Bitmap类型
     */
    public static Bitmap stringToBitmap(String string) {
        Bitmap bitmap = null;
        try {
            // Expects a data-URI style string such as data:image/png;base64,<payload> and keeps
            // only the text after the first comma. Without a comma, index 1 throws; the exception
            // is caught and null is returned.
            String base64Data = string.split(",")[1];
            byte[] bytes = Base64.decode(base64Data, Base64.DEFAULT);
            // decodeByteArray returns null when the bytes are not a decodable image, so this
            // method can return null even when no exception occurs.
            bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    private void generateCode() {
        HttpEngine.generateCode(new Observer<BaseRepository<String>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(BaseRepository<String> stringBaseRepository) {
                // When the code is 0, data holds the encoded image. A null bitmap from
                // stringToBitmap simply leaves the image view empty.
                if (stringBaseRepository.code == 0) {
                    Bitmap bitmap = stringToBitmap(stringBaseRepository.data);
                    binding.QrCode.setImageBitmap(bitmap);
                } else {
                    MyToast.show(stringBaseRepository.getMsg());
                }
            }
        });
    }
}
