/*
 * Builds the legacy account token sent by the request interceptor. The token is a query-style
 * string of user id, current timestamp and app key, RSA-encrypted with an embedded public key and
 * Base64-encoded. A single shared TokenEncryptor holds the key. Each call decodes the key again,
 * creates a fresh cipher and encrypts the text in blocks.
 */
package app.request

import app.toast.Base64Codec
import com.shop.kt.KtSdk
import kt.config.SdkConfig
import java.io.ByteArrayOutputStream
import java.nio.charset.StandardCharsets
import java.security.KeyFactory
import java.security.spec.X509EncodedKeySpec
import javax.crypto.Cipher

object  RsaUtils {
    val encryptor=TokenEncryptor()
    class  TokenEncryptor  {
        //这里有一步base64解密的步骤
        /**
         * token公钥
         */
        val TOKEN_PUB_KEY_TEST_OR_PRO = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDP7LMKuPojoTKf7eogoE7WdoAwA6/OWFBS1q/IIiAqDkBB923R7dCAlmQaD4VBv/pb/AVn2X+qdFqCvcFTL0P7qI0T85K9SDhXvBplRWcgHafIlWFm9ac75K5am6VCZETPt3xwE3sqTlOsnnzoq5OBYUv5I7DalxxPGV9zlaewswIDAQAB"

        /**
         *生成 旧token
         */
        fun encryptAccountToken(): String {
            // Without a user id no token is produced, and callers receive an empty string.
            if (KtSdk.instance.userId.isEmpty()) return ""
            val utime = System.currentTimeMillis()
            val textCont = "accountId=" + KtSdk.instance.userId + "&ts=" + utime + "&channel=" + SdkConfig.appKey
            var cipherText: ByteArray? = null
            //加密
            //1)、获取公钥对象
            val encodedKey = Base64Codec.decode(TOKEN_PUB_KEY_TEST_OR_PRO)
            val publicKey = KeyFactory.getInstance("RSA")
                .generatePublic(X509EncodedKeySpec(encodedKey))
            //2)、获取加密器
            val cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding")
            //3)、加密或者解密
            cipher.init(Cipher.ENCRYPT_MODE, publicKey)
            //明文字节数组
            val text = textCont.toByteArray(StandardCharsets.UTF_8)
            val inputLen = text.size
            val out = ByteArrayOutputStream()
            var i = 0
            var offset: Int //偏移量
            var cache: ByteArray? = null
            // Plaintext is split into chunks of at most this many bytes, and each chunk is
            // encrypted by its own doFinal call. For example, 150 bytes gives chunks of 117 and
            // 33.
            var cacheLimit = 117
            // The loop runs while unprocessed bytes remain; the last chunk takes only the leftover
            // length.
            while (inputLen - i * cacheLimit > 0) {
                offset = i * cacheLimit
                cache =
                    if (inputLen - offset > cacheLimit) cipher.doFinal(
                        text,
                        offset,
                        cacheLimit
                    ) else cipher.doFinal(text, offset, inputLen - offset)
                // Ciphertext blocks are appended in order, so the output length is a whole
                // multiple of the block size.
                out.write(cache, 0, cache!!.size)
                i++
            }
            cipherText = out.toByteArray()
            out.close()
            // The result is Base64 text of all the ciphertext blocks joined together.
            return Base64Codec.encode(cipherText)
        }


    }
}
