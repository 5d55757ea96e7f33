/*
 * Builds the texture set for five screens at startup: createCompMgr makes an empty
 * ComponentManager, init calls one builder per screen, and the finished array is handed to the
 * manager in a single init call. Each builder loads its images into an OpenGLImage array, fills a
 * Texture array whose length is that screen's __SIZE, and wraps both, with the Resources and the
 * manager, in a Component carrying the screen's __ID. Region slot k of a screen is reached through
 * the nested constant whose value is __ID times 65536 plus k, so the array order in a builder and
 * the constants must change together. The nested classes hold only constants, and no mutable state
 * is shared.
 */
package com.melverio;

import android.content.res.Resources;

import com.melverio.game.model.Component;
import com.melverio.game.model.ComponentManager;
import com.melverio.game.textures.OpenGLImage;
import com.melverio.game.textures.PlistTexture;
import com.melverio.game.textures.Texture;

/**
 * Builds the five texture components and holds the constants that address their regions. Each
 * region constant packs the component id into the upper 16 bits and the region's array index into
 * the lower 16 bits. For example, game.BLUE_1 = 196619 = (3 << 16) + 11, which is regions[11] of
 * initgame.
 */
public class D {

    /**
     * The length of the array built in init, one more than the highest component id (4).
     * genComponentId depends on this value.
     */
    public final static int COMPONENTS = 5;

    /**
     * Returns a manager that already holds all five components. The Resources argument is passed
     * unchanged to every Component constructor.
     */
    public static ComponentManager createCompMgr(Resources resource) {

        // The manager is created first because every Component constructor receives it; while the
        // builders run, it has not yet been given the component array.
        ComponentManager compMgr = new ComponentManager();
        // All five builders run here, in id order 0 to 4, before the manager sees any of them.
        Component[] comps = init(resource, compMgr);

        // Only after this call does the manager hold the array, whose index equals each
        // component's __ID, so comps[game.__ID] is the game component. If any builder throws, this
        // call is skipped and the exception leaves createCompMgr.
        compMgr.init(comps);

        return compMgr;
    }

    /**
     * Maps an offset to an id above the fixed range 0 to 4: offset 0 gives 5 and offset 3 gives 8.
     * An offset from -1 to -5 gives 4 down to 0, equal to a built-in id, and an offset near
     * Integer.MAX_VALUE wraps to a negative int because int addition is not checked.
     */
    public static int genComponentId(int offset) {
        return offset + COMPONENTS;
    }

    /**
     * Builds component 0 from one image and one region; its only slot is framework.TEXTBUFFER,
     * whose packed value 0 equals its index because the id part is zero.
     */
    public static final Component initframework(Resources resources,
            ComponentManager compMgr) {

        OpenGLImage[] textures = new OpenGLImage[1];

        textures[0] = new OpenGLImage("images/framework/textbuffer.png", 512,
                512);

        // framework.__SIZE is 1, so the array has exactly the one slot filled below.
        Texture[] regions = new Texture[framework.__SIZE];

        // A plain Texture on textures[0] with 512f and 512f, the same numbers passed with the
        // image; on the other screens the numbers given to whole-image regions are smaller than
        // those passed with their images.
        regions[0] = new Texture(textures[0], 512f, 512f);

        // The Component receives the image array and the region array together; each region holds
        // a reference to an element of the image array, so both arrays belong to the same screen.
        return new Component(resources, compMgr, framework.__ID, textures, regions);
    }

    /**
     * Builds component 1 from one shared sheet in textures[0] and three separate images. Slots 7,
     * 8 and 9 are whole-image Texture entries for CHOOSE_BG, CHOOSE_DIAMOND and CHOOSE_TITLE
     * (65543 to 65545); every other slot is a PlistTexture on the sheet.
     */
    public static final Component initchoosemodel(Resources resources,
            ComponentManager compMgr) {

        // Four images: index 0 is the sheet under images/plist, indices 1 to 3 are separate files
        // under images/choosemodel; the position in this array matters only through the
        // textures[i] references below.
        OpenGLImage[] textures = new OpenGLImage[4];

        textures[0] = new OpenGLImage("images/plist/choosemodel.png", 1024,
                256);
        textures[1] = new OpenGLImage("images/choosemodel/choose_bg.png", 512,
                512);
        textures[2] = new OpenGLImage("images/choosemodel/choose_diamond.png",
                512, 256);
        textures[3] = new OpenGLImage("images/choosemodel/choose_title.png",
                512, 256);

        // choosemodel.__SIZE is 24, one more than the highest low part, 23, from
        // ENDLESS_DIAMOND_TURN_5 = 65559 = 65536 + 23; every index from 0 to 23 is assigned below,
        // so no slot stays null.
        Texture[] regions = new Texture[choosemodel.__SIZE];

        // Slot 0 is ACTION_1 (65536 + 0). The eight floats go straight to PlistTexture; the
        // ACTION, CLASSIC and ENDLESS pairs at slots 0, 1, 10, 11, 17 and 18 share their last six
        // arguments and differ only in the first two.
        regions[0] = new PlistTexture(textures[0], 285f, -2f, 308f, 75f, 9f,
                3f, 292f, 68f);
        regions[1] = new PlistTexture(textures[0], 285f, 67f, 308f, 75f, 9f,
                3f, 292f, 68f);
        // Slots 2 to 6 are ACTION_DIAMOND_TURN_1 to _5; the same five-slot group recurs at 12 to
        // 16 for CLASSIC and at 19 to 23 for ENDLESS.
        regions[2] = new PlistTexture(textures[0], 138f, 137f, 29f, 27f, 3f,
                2f, 23f, 23f);
        regions[3] = new PlistTexture(textures[0], 114f, 137f, 29f, 27f, 3f,
                2f, 23f, 23f);
        regions[4] = new PlistTexture(textures[0], 91f, 137f, 29f, 27f, 4f,
                2f, 21f, 23f);
        regions[5] = new PlistTexture(textures[0], 901f, 68f, 29f, 27f, 3f,
                2f, 23f, 24f);
        regions[6] = new PlistTexture(textures[0], 44f, 137f, 29f, 27f, 3f,
                2f, 23f, 23f);
        // Slot 7 uses textures[1] rather than the sheet; 320f and 480f are each below the 512
        // passed with that image.
        regions[7] = new Texture(textures[1], 320f, 480f);
        regions[8] = new Texture(textures[2], 384f, 200f);
        regions[9] = new Texture(textures[3], 452f, 155f);
        // Slot 10 is CLASSIC_1 = 65546 = 65536 + 10, so the CLASSIC group starts right after
        // CHOOSE_TITLE at 9.
        regions[10] = new PlistTexture(textures[0], -8f, 67f, 308f, 75f, 9f,
                3f, 292f, 68f);
        regions[11] = new PlistTexture(textures[0], 578f, -2f, 308f, 75f, 9f,
                3f, 292f, 68f);
        regions[12] = new PlistTexture(textures[0], 997f, 68f, 29f, 27f, 3f,
                2f, 23f, 23f);
        regions[13] = new PlistTexture(textures[0], 184f, 137f, 29f, 27f, 3f,
                2f, 23f, 23f);
        regions[14] = new PlistTexture(textures[0], 161f, 137f, 29f, 27f, 4f,
                2f, 21f, 23f);
        regions[15] = new PlistTexture(textures[0], 925f, 68f, 29f, 27f, 3f,
                2f, 23f, 24f);
        regions[16] = new PlistTexture(textures[0], 68f, 137f, 29f, 27f, 3f,
                2f, 23f, 23f);
        // Slot 17 is ENDLESS_1 (65553 = 65536 + 17), the start of the last group.
        regions[17] = new PlistTexture(textures[0], -8f, -2f, 308f, 75f, 9f,
                3f, 292f, 68f);
        regions[18] = new PlistTexture(textures[0], 578f, 67f, 308f, 75f, 9f,
                3f, 292f, 68f);
        regions[19] = new PlistTexture(textures[0], 949f, 68f, 29f, 27f, 3f,
                2f, 23f, 23f);
        regions[20] = new PlistTexture(textures[0], 20f, 137f, 29f, 27f, 3f,
                2f, 23f, 23f);
        regions[21] = new PlistTexture(textures[0], -3f, 137f, 29f, 27f, 4f,
                2f, 21f, 23f);
        regions[22] = new PlistTexture(textures[0], 877f, 68f, 29f, 27f, 3f,
                2f, 23f, 24f);
        regions[23] = new PlistTexture(textures[0], 973f, 68f, 29f, 27f, 3f,
                2f, 23f, 23f);

        // Packs the four images and 24 regions under id 1; choosemodel.ACTION_2 = 65537 then
        // addresses regions[1] of this component.
        return new Component(resources, compMgr, choosemodel.__ID, textures, regions);
    }

    /**
     * Builds component 2 from a sheet in textures[0], a background image and a title image. Slot 0
     * (BACKGROUND = 131072) and slot 12 (TITLE = 131084) are whole-image regions; slots 1 to 11
     * come from the sheet.
     */
    public static final Component initcover(Resources resources,
            ComponentManager compMgr) {

        // Three images; their order in this array matters only through the textures[i] references
        // in the region lines below.
        OpenGLImage[] textures = new OpenGLImage[3];

        textures[0] = new OpenGLImage("images/plist/cover.png", 1024, 256);
        textures[1] = new OpenGLImage("images/cover/background.png", 512, 512);
        textures[2] = new OpenGLImage("images/cover/title.png", 512, 256);

        // cover.__SIZE is 13, so TITLE, with low part 12, is the last slot and every index from 0
        // to 12 is assigned below.
        Texture[] regions = new Texture[cover.__SIZE];

        // BACKGROUND takes slot 0 because its constant has low part 0; slot order follows the
        // constant values, not the order of the images.
        regions[0] = new Texture(textures[1], 320f, 480f);
        regions[1] = new PlistTexture(textures[0], 696f, -2f, 308f, 75f, 9f,
                3f, 292f, 68f);
        regions[2] = new PlistTexture(textures[0], 110f, -2f, 308f, 75f, 9f,
                3f, 292f, 68f);
        // Slots 3 and 4 are MUSIC_DISABLED and MUSIC_ENABLED (131075 and 131076); they take
        // identical last six arguments and differ only in the first two.
        regions[3] = new PlistTexture(textures[0], -6f, -6f, 50f, 43f, 7f,
                7f, 37f, 27f);
        regions[4] = new PlistTexture(textures[0], 32f, -6f, 50f, 43f, 7f,
                7f, 37f, 27f);
        regions[5] = new PlistTexture(textures[0], 403f, -2f, 308f, 75f, 9f,
                3f, 292f, 68f);
        regions[6] = new PlistTexture(textures[0], 578f, 67f, 308f, 75f, 9f,
                3f, 292f, 68f);
        regions[7] = new PlistTexture(textures[0], -8f, 67f, 308f, 75f, 9f,
                3f, 292f, 68f);
        regions[8] = new PlistTexture(textures[0], 285f, 67f, 308f, 75f, 9f,
                3f, 292f, 68f);
        // Slot 9 is SHARE (131081); gameover.SHARE, slot 20 of component 4, passes the same last
        // six values on its own sheet.
        regions[9] = new PlistTexture(textures[0], 76f, -6f, 50f, 43f, 1f,
                7f, 41f, 36f);
        regions[10] = new PlistTexture(textures[0], -8f, 136f, 308f, 75f, 9f,
                3f, 292f, 68f);
        regions[11] = new PlistTexture(textures[0], 285f, 136f, 308f, 75f,
                9f, 3f, 292f, 68f);
        // Slot 12 is TITLE on textures[2], the highest index of this array.
        regions[12] = new Texture(textures[2], 453f, 155f);

        return new Component(resources, compMgr, cover.__ID, textures, regions);
    }

    /**
     * Builds component 3, the largest set, with 17 images and 157 regions. Slots 0 to 10 and 23 to
     * 27 are whole-image Texture entries on textures[1] to textures[16]; every other slot is a
     * PlistTexture on the sheet in textures[0].
     */
    public static final Component initgame(Resources resources,
            ComponentManager compMgr) {

        // Image index is not region index: bg_1 is textures[1] but regions[0], and explosion_1 is
        // textures[12] but regions[23] (EXPLOSION_1 = 196631 = 196608 + 23).
        OpenGLImage[] textures = new OpenGLImage[17];

        textures[0] = new OpenGLImage("images/plist/game.png", 1024, 1024);
        textures[1] = new OpenGLImage("images/game/bg_1.png", 512, 512);
        textures[2] = new OpenGLImage("images/game/bg_2.png", 512, 512);
        textures[3] = new OpenGLImage("images/game/bg_3.png", 512, 512);
        textures[4] = new OpenGLImage("images/game/bg_4.png", 512, 512);
        textures[5] = new OpenGLImage("images/game/bg_5.png", 512, 512);
        textures[6] = new OpenGLImage("images/game/bg_6.png", 512, 512);
        textures[7] = new OpenGLImage("images/game/bigexplosion_1.png", 512,
                1024);
        textures[8] = new OpenGLImage("images/game/bigexplosion_2.png", 512,
                1024);
        textures[9] = new OpenGLImage("images/game/bigexplosion_3.png", 512,
                1024);
        textures[10] = new OpenGLImage("images/game/bigexplosion_4.png", 512,
                1024);
        textures[11] = new OpenGLImage("images/game/bigexplosion_5.png", 512,
                1024);
        textures[12] = new OpenGLImage("images/game/explosion_1.png", 256,
                256);
        textures[13] = new OpenGLImage("images/game/explosion_2.png", 256,
                256);
        textures[14] = new OpenGLImage("images/game/explosion_3.png", 256,
                256);
        textures[15] = new OpenGLImage("images/game/explosion_4.png", 256,
                256);
        textures[16] = new OpenGLImage("images/game/explosion_5.png", 256,
                256);

        // The highest constant, YELLOW_TURN_4 = 196764, is 196608 + 156.
        Texture[] regions = new Texture[game.__SIZE];

        // Slots 0 to 5 are BG_1 to BG_6 (196608 to 196613), each a 320f by 480f region on one of
        // textures[1] to textures[6].
        regions[0] = new Texture(textures[1], 320f, 480f);
        regions[1] = new Texture(textures[2], 320f, 480f);
        regions[2] = new Texture(textures[3], 320f, 480f);
        regions[3] = new Texture(textures[4], 320f, 480f);
        regions[4] = new Texture(textures[5], 320f, 480f);
        regions[5] = new Texture(textures[6], 320f, 480f);
        // Slots 6 to 10 are BIGEXPLOSION_1 to _5 on textures[7] to textures[11]; 480f and 600f are
        // each below the 512 and 1024 passed with those images.
        regions[6] = new Texture(textures[7], 480f, 600f);
        regions[7] = new Texture(textures[8], 480f, 600f);
        regions[8] = new Texture(textures[9], 480f, 600f);
        regions[9] = new Texture(textures[10], 480f, 600f);
        regions[10] = new Texture(textures[11], 480f, 600f);
        // Slot 11 starts the sheet regions with BLUE_1; BLUE_1 to BLUE_5 take slots 11 to 15 and
        // BLUE_TURN_1 to _4 take 16 to 19. Each other colour repeats this nine-slot layout at its
        // own offset, for example GREEN at 36 to 44 and YELLOW at 148 to 156.
        regions[11] = new PlistTexture(textures[0], 437f, 704f, 72f, 72f, 23f,
                10f, 26f, 25f);
        regions[12] = new PlistTexture(textures[0], 44f, 597f, 72f, 72f, 10f,
                2f, 47f, 47f);
        regions[13] = new PlistTexture(textures[0], 667f, 536f, 72f, 72f, 5f,
                3f, 60f, 57f);
        regions[14] = new PlistTexture(textures[0], 565f, 470f, 72f, 72f, 2f,
                5f, 66f, 61f);
        regions[15] = new PlistTexture(textures[0], 718f, 400f, 72f, 72f, 1f,
                7f, 70f, 65f);
        regions[16] = new PlistTexture(textures[0], 240f, 599f, 38f, 38f, 5f,
                0f, 28f, 38f);
        regions[17] = new PlistTexture(textures[0], 349f, 599f, 38f, 38f, 10f,
                0f, 18f, 38f);
        regions[18] = new PlistTexture(textures[0], 164f, 650f, 38f, 38f, 5f,
                2f, 28f, 34f);
        regions[19] = new PlistTexture(textures[0], 106f, 650f, 38f, 38f, 1f,
                2f, 35f, 34f);
        // Slot 20 is EXCELLENT (196628); slots 21 and 22 are EXIT_1 and EXIT_2, which share their
        // last six arguments.
        regions[20] = new PlistTexture(textures[0], -10f, 328f, 245f, 87f,
                11f, 9f, 223f, 69f);
        regions[21] = new PlistTexture(textures[0], 473f, 531f, 146f, 74f, 5f,
                8f, 134f, 59f);
        regions[22] = new PlistTexture(textures[0], 338f, 531f, 146f, 74f, 5f,
                8f, 134f, 59f);
        // Slots 23 to 27 switch back to whole-image regions for EXPLOSION_1 to _5, one per
        // textures[12] to textures[16], with 200f and 150f each below the 256 passed with those
        // images.
        regions[23] = new Texture(textures[12], 200f, 150f);
        regions[24] = new Texture(textures[13], 200f, 150f);
        regions[25] = new Texture(textures[14], 200f, 150f);
        regions[26] = new Texture(textures[15], 200f, 150f);
        regions[27] = new Texture(textures[16], 200f, 150f);
        // Slots 28 to 31 are FIREBALL_TURN_1 to _4, and slot 32 is FOUR_MERGE.
        regions[28] = new PlistTexture(textures[0], 743f, 597f, 38f, 38f, 2f,
                2f, 35f, 35f);
        regions[29] = new PlistTexture(textures[0], 206f, 599f, 38f, 38f, 0f,
                0f, 38f, 38f);
        regions[30] = new PlistTexture(textures[0], 414f, 599f, 38f, 38f, 2f,
                0f, 35f, 37f);
        regions[31] = new PlistTexture(textures[0], 378f, 599f, 38f, 38f, 0f,
                0f, 37f, 38f);
        regions[32] = new PlistTexture(textures[0], 613f, 538f, 60f, 60f, 0f,
                1f, 58f, 58f);
        // Slot 33 is GAMEPAUSED. Slot 34 is GO_1 and slot 35 GOODJOB: their values are 196642 and
        // 196643 although GOODJOB is declared first in the game class, so the value, not the
        // declaration order, decides the slot.
        regions[33] = new PlistTexture(textures[0], -10f, -7f, 480f, 164f,
                11f, 8f, 456f, 150f);
        regions[34] = new PlistTexture(textures[0], -95f, 419f, 320f, 409f,
                96f, 120f, 133f, 59f);
        regions[35] = new PlistTexture(textures[0], 578f, 327f, 245f, 87f,
                11f, 10f, 223f, 68f);
        regions[36] = new PlistTexture(textures[0], 552f, 645f, 72f, 72f, 21f,
                7f, 31f, 31f);
        regions[37] = new PlistTexture(textures[0], -7f, 599f, 72f, 72f, 8f,
                0f, 52f, 52f);
        regions[38] = new PlistTexture(textures[0], 392f, 475f, 72f, 72f, 3f,
                0f, 65f, 62f);
        regions[39] = new PlistTexture(textures[0], 506f, 405f, 72f, 72f, 0f,
                2f, 70f, 66f);
        regions[40] = new PlistTexture(textures[0], 359f, 401f, 72f, 72f, 1f,
                6f, 70f, 66f);
        regions[41] = new PlistTexture(textures[0], 325f, 599f, 38f, 38f, 4f,
                0f, 29f, 38f);
        regions[42] = new PlistTexture(textures[0], 263f, 599f, 38f, 38f,
                11f, 0f, 16f, 38f);
        regions[43] = new PlistTexture(textures[0], 138f, 599f, 38f, 38f, 5f,
                0f, 27f, 38f);
        regions[44] = new PlistTexture(textures[0], 170f, 599f, 38f, 38f, 1f,
                0f, 34f, 38f);
        // Slots 45 and 46 are HINT_1 and HINT_2; slots 47 to 53 are the seven JEWEL_*_HD entries.
        regions[45] = new PlistTexture(textures[0], 627f, 467f, 120f, 78f, 7f,
                8f, 105f, 61f);
        regions[46] = new PlistTexture(textures[0], 733f, 467f, 120f, 78f, 7f,
                8f, 105f, 61f);
        regions[47] = new PlistTexture(textures[0], 221f, 333f, 76f, 76f, 4f,
                4f, 69f, 69f);
        regions[48] = new PlistTexture(textures[0], 614f, 246f, 76f, 76f, 1f,
                2f, 73f, 74f);
        regions[49] = new PlistTexture(textures[0], 259f, 468f, 76f, 76f, 7f,
                7f, 62f, 62f);
        regions[50] = new PlistTexture(textures[0], 682f, 247f, 76f, 76f, 7f,
                1f, 63f, 74f);
        regions[51] = new PlistTexture(textures[0], 750f, 244f, 76f, 76f, 3f,
                4f, 71f, 72f);
        regions[52] = new PlistTexture(textures[0], 823f, 245f, 76f, 76f, 2f,
                3f, 71f, 71f);
        regions[53] = new PlistTexture(textures[0], 430f, 402f, 76f, 76f, 1f,
                5f, 74f, 66f);
        // Slot 54 is LEVEL, and LEVEL0 to LEVEL9 follow at 55 to 64, so digit d maps to
        // game.LEVEL0 + d; digit 7 gives 196670, which is LEVEL7 at slot 62.
        regions[54] = new PlistTexture(textures[0], 581f, 710f, 74f, 30f, 3f,
                4f, 69f, 24f);
        regions[55] = new PlistTexture(textures[0], 652f, 711f, 23f, 30f, 2f,
                3f, 18f, 24f);
        regions[56] = new PlistTexture(textures[0], 669f, 711f, 23f, 30f, 4f,
                3f, 13f, 24f);
        regions[57] = new PlistTexture(textures[0], 706f, 711f, 23f, 30f, 2f,
                3f, 18f, 24f);
        regions[58] = new PlistTexture(textures[0], 744f, 711f, 23f, 30f, 2f,
                3f, 18f, 24f);
        regions[59] = new PlistTexture(textures[0], 524f, 711f, 23f, 30f, 2f,
                3f, 19f, 24f);
        regions[60] = new PlistTexture(textures[0], 563f, 711f, 23f, 30f, 3f,
                3f, 17f, 24f);
        regions[61] = new PlistTexture(textures[0], 544f, 711f, 23f, 30f, 2f,
                3f, 19f, 24f);
        regions[62] = new PlistTexture(textures[0], 485f, 711f, 23f, 30f, 2f,
                3f, 18f, 24f);
        regions[63] = new PlistTexture(textures[0], 725f, 711f, 23f, 30f, 2f,
                3f, 18f, 24f);
        regions[64] = new PlistTexture(textures[0], 504f, 711f, 23f, 30f, 2f,
                3f, 19f, 24f);
        // Slot 65 is LEVELCOMPLETE and slot 66 LEVELGO; LEVELGO_0 to LEVELGO_9 follow at 67 to 76.
        regions[65] = new PlistTexture(textures[0], 427f, -22f, 480f, 138f,
                31f, 23f, 419f, 98f);
        regions[66] = new PlistTexture(textures[0], 297f, 239f, 327f, 95f,
                11f, 9f, 306f, 79f);
        regions[67] = new PlistTexture(textures[0], 870f, -5f, 108f, 108f, 8f,
                6f, 95f, 95f);
        regions[68] = new PlistTexture(textures[0], -16f, 147f, 108f, 108f,
                17f, 5f, 70f, 95f);
        regions[69] = new PlistTexture(textures[0], 397f, 146f, 108f, 108f,
                13f, 6f, 83f, 94f);
        regions[70] = new PlistTexture(textures[0], 480f, 145f, 108f, 108f,
                14f, 7f, 80f, 94f);
        regions[71] = new PlistTexture(textures[0], 563f, 145f, 108f, 108f,
                12f, 7f, 83f, 93f);
        regions[72] = new PlistTexture(textures[0], 316f, 145f, 108f, 108f,
                13f, 7f, 80f, 94f);
        regions[73] = new PlistTexture(textures[0], 229f, 146f, 108f, 108f,
                12f, 6f, 87f, 95f);
        regions[74] = new PlistTexture(textures[0], 642f, 145f, 108f, 108f,
                17f, 7f, 77f, 93f);
        regions[75] = new PlistTexture(textures[0], 144f, 146f, 108f, 108f,
                15f, 6f, 81f, 95f);
        regions[76] = new PlistTexture(textures[0], 60f, 145f, 108f, 108f,
                12f, 7f, 86f, 95f);
        // Slots 77 to 86 are N0 to N9 (196685 to 196694); like the LEVEL digits they are
        // contiguous, so N0 plus a digit from 0 to 9 stays inside this group.
        regions[77] = new PlistTexture(textures[0], 820f, 711f, 23f, 30f, 2f,
                3f, 20f, 23f);
        regions[78] = new PlistTexture(textures[0], 761f, 711f, 23f, 30f, 4f,
                3f, 15f, 23f);
        regions[79] = new PlistTexture(textures[0], 779f, 711f, 23f, 30f, 2f,
                3f, 20f, 23f);
        regions[80] = new PlistTexture(textures[0], 800f, 711f, 23f, 30f, 2f,
                3f, 19f, 23f);
        regions[81] = new PlistTexture(textures[0], 903f, 711f, 23f, 30f, 2f,
                3f, 20f, 23f);
        regions[82] = new PlistTexture(textures[0], 841f, 711f, 23f, 30f, 2f,
                3f, 19f, 23f);
        regions[83] = new PlistTexture(textures[0], 861f, 711f, 23f, 30f, 2f,
                3f, 20f, 23f);
        regions[84] = new PlistTexture(textures[0], 685f, 711f, 23f, 30f, 2f,
                3f, 20f, 24f);
        regions[85] = new PlistTexture(textures[0], 882f, 711f, 23f, 30f, 2f,
                3f, 20f, 23f);
        regions[86] = new PlistTexture(textures[0], 924f, 711f, 23f, 30f, 2f,
                3f, 20f, 23f);
        // Slot 87 is NOMOVE; the ORANGE group then fills 88 to 96.
        regions[87] = new PlistTexture(textures[0], 285f, 326f, 311f, 90f,
                10f, 11f, 293f, 68f);
        regions[88] = new PlistTexture(textures[0], 426f, 645f, 72f, 72f,
                21f, 7f, 31f, 32f);
        regions[89] = new PlistTexture(textures[0], 937f, 539f, 72f, 72f, 8f,
                0f, 52f, 52f);
        regions[90] = new PlistTexture(textures[0], 197f, 475f, 72f, 72f, 3f,
                0f, 65f, 63f);
        regions[91] = new PlistTexture(textures[0], 73f, 405f, 72f, 72f, 0f,
                2f, 71f, 67f);
        regions[92] = new PlistTexture(textures[0], 576f, 401f, 72f, 72f, 1f,
                6f, 70f, 66f);
        regions[93] = new PlistTexture(textures[0], 475f, 649f, 38f, 38f, 4f,
                3f, 29f, 32f);
        regions[94] = new PlistTexture(textures[0], 187f, 650f, 38f, 38f,
                11f, 2f, 16f, 34f);
        regions[95] = new PlistTexture(textures[0], 376f, 649f, 38f, 38f, 5f,
                3f, 33f, 32f);
        regions[96] = new PlistTexture(textures[0], 318f, 649f, 38f, 38f, 3f,
                3f, 32f, 32f);
        // Slots 97 and 98 are PAUSE_1 and PAUSE_2, 99 is PEFECT, and POINT0 to POINT9 fill 100 to
        // 109.
        regions[97] = new PlistTexture(textures[0], 839f, 467f, 120f, 78f,
                7f, 8f, 105f, 61f);
        regions[98] = new PlistTexture(textures[0], 454f, 467f, 120f, 78f,
                7f, 8f, 105f, 61f);
        regions[99] = new PlistTexture(textures[0], 808f, 332f, 203f, 78f,
                5f, 5f, 193f, 67f);
        regions[100] = new PlistTexture(textures[0], 578f, 595f, 29f, 44f,
                2f, 4f, 25f, 36f);
        regions[101] = new PlistTexture(textures[0], 210f, 647f, 29f, 44f,
                5f, 5f, 16f, 34f);
        regions[102] = new PlistTexture(textures[0], 907f, 595f, 29f, 44f,
                2f, 4f, 25f, 35f);
        regions[103] = new PlistTexture(textures[0], -1f, 647f, 29f, 44f, 2f,
                5f, 25f, 34f);
        regions[104] = new PlistTexture(textures[0], 716f, 595f, 29f, 44f, 1f,
                4f, 27f, 35f);
        regions[105] = new PlistTexture(textures[0], 141f, 647f, 29f, 44f,
                2f, 5f, 25f, 34f);
        regions[106] = new PlistTexture(textures[0], 25f, 647f, 29f, 44f, 2f,
                5f, 26f, 34f);
        regions[107] = new PlistTexture(textures[0], 52f, 647f, 29f, 44f, 2f,
                5f, 25f, 34f);
        regions[108] = new PlistTexture(textures[0], 489f, 595f, 29f, 44f, 1f,
                4f, 26f, 36f);
        regions[109] = new PlistTexture(textures[0], 780f, 595f, 29f, 44f, 1f,
                4f, 26f, 35f);
        // Slots 110 to 112 are PROGRESS_BOTTOM and its two REMIND variants (196718 to 196720), and
        // 113 to 115 are PROGRESSBAR_LEFT, _MIDDLE and _RIGHT; the class declares the PROGRESSBAR
        // constants first, but their larger values put them after.
        regions[110] = new PlistTexture(textures[0], -7f, 707f, 480f, 36f, 8f,
                7f, 458f, 26f);
        regions[111] = new PlistTexture(textures[0], 452f, 680f, 480f, 36f,
                8f, 7f, 458f, 26f);
        regions[112] = new PlistTexture(textures[0], -7f, 680f, 480f, 36f, 8f,
                7f, 458f, 26f);
        regions[113] = new PlistTexture(textures[0], 437f, 741f, 9f, 18f, 0f,
                0f, 9f, 18f);
        regions[114] = new PlistTexture(textures[0], 1f, 741f, 435f, 18f, 0f,
                0f, 435f, 18f);
        regions[115] = new PlistTexture(textures[0], 447f, 741f, 9f, 18f, 0f,
                0f, 9f, 18f);
        // Slot 116 is PROMPT (196724), the last single entry before the PURPLE group at 117 to 125
        // and the RED group at 126 to 134.
        regions[116] = new PlistTexture(textures[0], 457f, 741f, 12f, 9f, 0f,
                0f, 12f, 9f);
        regions[117] = new PlistTexture(textures[0], 488f, 645f, 72f, 72f,
                21f, 7f, 31f, 31f);
        regions[118] = new PlistTexture(textures[0], 778f, 539f, 72f, 72f, 8f,
                0f, 52f, 52f);
        regions[119] = new PlistTexture(textures[0], -2f, 475f, 72f, 72f, 3f,
                0f, 65f, 63f);
        regions[120] = new PlistTexture(textures[0], 145f, 405f, 72f, 72f, 0f,
                2f, 71f, 67f);
        regions[121] = new PlistTexture(textures[0], 860f, 400f, 72f, 72f, 1f,
                7f, 70f, 65f);
        regions[122] = new PlistTexture(textures[0], 290f, 599f, 38f, 38f, 1f,
                0f, 37f, 38f);
        regions[123] = new PlistTexture(textures[0], 805f, 598f, 38f, 38f, 3f,
                1f, 33f, 35f);
        regions[124] = new PlistTexture(textures[0], 452f, 598f, 38f, 38f, 0f,
                1f, 37f, 36f);
        regions[125] = new PlistTexture(textures[0], 514f, 598f, 38f, 38f, 3f,
                1f, 32f, 36f);
        regions[126] = new PlistTexture(textures[0], 394f, 645f, 72f, 72f,
                21f, 7f, 31f, 32f);
        regions[127] = new PlistTexture(textures[0], 884f, 539f, 72f, 72f, 8f,
                0f, 52f, 52f);
        regions[128] = new PlistTexture(textures[0], 64f, 475f, 72f, 72f, 3f,
                0f, 65f, 63f);
        regions[129] = new PlistTexture(textures[0], 217f, 405f, 72f, 72f, 0f,
                2f, 71f, 67f);
        regions[130] = new PlistTexture(textures[0], 288f, 401f, 72f, 72f, 1f,
                6f, 70f, 66f);
        regions[131] = new PlistTexture(textures[0], 933f, 597f, 38f, 38f, 2f,
                2f, 34f, 35f);
        regions[132] = new PlistTexture(textures[0], 967f, 597f, 38f, 38f,
                3f, 2f, 32f, 35f);
        regions[133] = new PlistTexture(textures[0], 604f, 597f, 38f, 38f, 2f,
                2f, 34f, 36f);
        regions[134] = new PlistTexture(textures[0], 872f, 597f, 38f, 38f, 2f,
                2f, 34f, 35f);
        // Slots 135 and 136 are RESUME_1 and RESUME_2, 137 is SELECTED and 138 is TIMEUP, between
        // the RED and WHITE groups.
        regions[135] = new PlistTexture(textures[0], 128f, 532f, 117f, 74f,
                7f, 7f, 103f, 59f);
        regions[136] = new PlistTexture(textures[0], 232f, 532f, 117f, 74f,
                7f, 7f, 103f, 59f);
        regions[137] = new PlistTexture(textures[0], 102f, 599f, 40f, 40f,
                0f, 0f, 40f, 40f);
        regions[138] = new PlistTexture(textures[0], -10f, 240f, 327f, 101f,
                11f, 8f, 306f, 88f);
        regions[139] = new PlistTexture(textures[0], 520f, 645f, 72f, 72f, 21f,
                7f, 31f, 31f);
        regions[140] = new PlistTexture(textures[0], 725f, 539f, 72f, 72f, 8f,
                0f, 52f, 52f);
        regions[141] = new PlistTexture(textures[0], 326f, 475f, 72f, 72f, 3f,
                0f, 65f, 62f);
        regions[142] = new PlistTexture(textures[0], 790f, 404f, 72f, 72f, 0f,
                3f, 70f, 65f);
        regions[143] = new PlistTexture(textures[0], 932f, 400f, 72f, 72f, 0f,
                7f, 71f, 65f);
        regions[144] = new PlistTexture(textures[0], 838f, 597f, 38f, 38f, 4f,
                2f, 31f, 35f);
        regions[145] = new PlistTexture(textures[0], 546f, 598f, 38f, 38f, 4f,
                1f, 29f, 36f);
        regions[146] = new PlistTexture(textures[0], 640f, 597f, 38f, 38f, 1f,
                2f, 36f, 35f);
        regions[147] = new PlistTexture(textures[0], 678f, 597f, 38f, 38f, 0f,
                2f, 38f, 35f);
        regions[148] = new PlistTexture(textures[0], 268f, 645f, 72f, 72f,
                21f, 7f, 31f, 32f);
        regions[149] = new PlistTexture(textures[0], 831f, 539f, 72f, 72f,
                8f, 0f, 52f, 52f);
        regions[150] = new PlistTexture(textures[0], 131f, 475f, 72f, 72f, 2f,
                0f, 66f, 63f);
        regions[151] = new PlistTexture(textures[0], 1f, 405f, 72f, 72f, 0f,
                2f, 71f, 67f);
        regions[152] = new PlistTexture(textures[0], 647f, 401f, 72f, 72f, 1f,
                6f, 70f, 66f);
        regions[153] = new PlistTexture(textures[0], 348f, 649f, 38f, 38f, 6f,
                3f, 26f, 32f);
        regions[154] = new PlistTexture(textures[0], 261f, 648f, 38f, 38f,
                10f, 4f, 17f, 33f);
        regions[155] = new PlistTexture(textures[0], 74f, 649f, 38f, 38f, 6f,
                3f, 26f, 34f);
        // Slot 156 is YELLOW_TURN_4, the last index of the 157-slot array, so every index from 0
        // to 156 has been assigned.
        regions[156] = new PlistTexture(textures[0], 232f, 649f, 38f, 38f,
                0f, 3f, 38f, 33f);

        // Registers the set under id 3; a value such as game.RED_3 = 196736 reaches regions[128]
        // of this component, since 196736 - 196608 = 128.
        return new Component(resources, compMgr, game.__ID, textures, regions);
    }

    /**
     * Builds component 4 from the sheet in textures[0] and two separate images; slot 0
     * (GAMEOVER_BG) and slot 1 (GAMEOVER_TITLE) use textures[1] and textures[2], and slots 2 to 22
     * come from the sheet.
     */
    public static final Component initgameover(Resources resources,
            ComponentManager compMgr) {

        OpenGLImage[] textures = new OpenGLImage[3];

        textures[0] = new OpenGLImage("images/plist/gameover.png", 1024, 512);
        textures[1] = new OpenGLImage("images/gameover/gameover_bg.png", 512,
                512);
        textures[2] = new OpenGLImage("images/gameover/gameover_title.png",
                512, 256);

        // gameover.__SIZE is 23, and SUBMIT_2 = 262166 = 262144 + 22 is the top slot.
        Texture[] regions = new Texture[gameover.__SIZE];

        regions[0] = new Texture(textures[1], 320f, 480f);
        regions[1] = new Texture(textures[2], 480f, 129f);
        // Slots 2 and 3 are MOREGAMEOVER_1 and _2; the same last six arguments recur for RETRY at
        // 5 and 6, SCORE_GAMEOVER at 18 and 19, and SUBMIT at 21 and 22.
        regions[2] = new PlistTexture(textures[0], 293f, 167f, 333f, 96f,
                15f, 8f, 306f, 86f);
        regions[3] = new PlistTexture(textures[0], -14f, 167f, 333f, 96f,
                15f, 8f, 306f, 86f);
        // Slot 4 is NAME (262148).
        regions[4] = new PlistTexture(textures[0], -4f, 257f, 114f, 32f, 5f,
                5f, 107f, 24f);
        regions[5] = new PlistTexture(textures[0], 600f, -7f, 333f, 96f, 15f,
                8f, 306f, 86f);
        regions[6] = new PlistTexture(textures[0], 600f, 80f, 333f, 96f, 15f,
                8f, 306f, 86f);
        // Slots 7 to 16 are SCORE_0 to SCORE_9, so SCORE_0 + d for a digit d from 0 to 9 addresses
        // one of these ten entries; digit 3 gives 262154, slot 10.
        regions[7] = new PlistTexture(textures[0], 799f, 172f, 36f, 36f, 2f,
                3f, 32f, 30f);
        regions[8] = new PlistTexture(textures[0], 775f, 172f, 36f, 36f, 11f,
                3f, 14f, 30f);
        regions[9] = new PlistTexture(textures[0], 831f, 172f, 36f, 36f, 3f,
                3f, 30f, 30f);
        regions[10] = new PlistTexture(textures[0], 722f, 172f, 36f, 36f, 2f,
                3f, 33f, 30f);
        regions[11] = new PlistTexture(textures[0], 930f, 172f, 36f, 36f, 2f,
                3f, 32f, 30f);
        regions[12] = new PlistTexture(textures[0], 863f, 172f, 36f, 36f, 2f,
                3f, 32f, 30f);
        regions[13] = new PlistTexture(textures[0], 896f, 172f, 36f, 36f, 2f,
                3f, 33f, 30f);
        regions[14] = new PlistTexture(textures[0], 754f, 172f, 36f, 36f, 4f,
                3f, 27f, 30f);
        regions[15] = new PlistTexture(textures[0], 655f, 172f, 36f, 36f, 2f,
                3f, 33f, 30f);
        regions[16] = new PlistTexture(textures[0], 689f, 172f, 36f, 36f, 2f,
                3f, 32f, 30f);
        // Slot 17 is SCORE__60_145 (262161); it is declared after the SCORE_GAMEOVER constants,
        // but its smaller value puts it before them.
        regions[17] = new PlistTexture(textures[0], 103f, 256f, 122f, 32f, 6f,
                6f, 112f, 21f);
        regions[18] = new PlistTexture(textures[0], 293f, 80f, 333f, 96f, 15f,
                8f, 306f, 86f);
        regions[19] = new PlistTexture(textures[0], -14f, 80f, 333f, 96f, 15f,
                8f, 306f, 86f);
        // Slot 20 is SHARE (262164).
        regions[20] = new PlistTexture(textures[0], 614f, 168f, 50f, 43f, 1f,
                7f, 41f, 36f);
        regions[21] = new PlistTexture(textures[0], 293f, -7f, 333f, 96f, 15f,
                8f, 306f, 86f);
        regions[22] = new PlistTexture(textures[0], -14f, -7f, 333f, 96f, 15f,
                8f, 306f, 86f);

        return new Component(resources, compMgr, gameover.__ID, textures, regions);
    }

    /**
     * Fills one slot per component, indexed by __ID, calling the builders in the order 0 to 4 with
     * the same Resources and manager for each.
     */
    public static final Component[] init(Resources resources,
            ComponentManager compMgr) {

        // Sized by COMPONENTS (5); an __ID of 5 or more would throw ArrayIndexOutOfBoundsException
        // on its store below, and a slot with no builder call would stay null.
        Component[] comps = new Component[COMPONENTS];

        comps[framework.__ID] = initframework(resources, compMgr);
        comps[choosemodel.__ID] = initchoosemodel(resources, compMgr);
        comps[cover.__ID] = initcover(resources, compMgr);
        comps[game.__ID] = initgame(resources, compMgr);
        comps[gameover.__ID] = initgameover(resources, compMgr);

        return comps;
    }

    /**
     * Constants for component 0; with __ID 0 the only region value equals its index.
     */
    public static class framework {
        public final static int __ID = 0;
        public final static int TEXTBUFFER = 0;
        /**
         * Length of the region array built by initframework.
         */
        public final static int __SIZE = 1;

    }

    /**
     * Constants for component 1; every value lies between 65536 and 65559, that is 1 << 16 plus a
     * slot index from 0 to 23, so shifting right by 16 gives 1 and masking with 0xFFFF gives the
     * index.
     */
    public static class choosemodel {
        public final static int __ID = 1;
        public final static int ACTION_1 = 65536;
        public final static int ACTION_2 = 65537;
        public final static int ACTION_DIAMOND_TURN_1 = 65538;
        public final static int ACTION_DIAMOND_TURN_2 = 65539;
        public final static int ACTION_DIAMOND_TURN_3 = 65540;
        public final static int ACTION_DIAMOND_TURN_4 = 65541;
        public final static int ACTION_DIAMOND_TURN_5 = 65542;
        public final static int CHOOSE_BG = 65543;
        public final static int CHOOSE_DIAMOND = 65544;
        public final static int CHOOSE_TITLE = 65545;
        public final static int CLASSIC_1 = 65546;
        public final static int CLASSIC_2 = 65547;
        public final static int CLASSIC_DIAMOND_TURN_1 = 65548;
        public final static int CLASSIC_DIAMOND_TURN_2 = 65549;
        public final static int CLASSIC_DIAMOND_TURN_3 = 65550;
        public final static int CLASSIC_DIAMOND_TURN_4 = 65551;
        public final static int CLASSIC_DIAMOND_TURN_5 = 65552;
        public final static int ENDLESS_1 = 65553;
        public final static int ENDLESS_2 = 65554;
        public final static int ENDLESS_DIAMOND_TURN_1 = 65555;
        public final static int ENDLESS_DIAMOND_TURN_2 = 65556;
        public final static int ENDLESS_DIAMOND_TURN_3 = 65557;
        public final static int ENDLESS_DIAMOND_TURN_4 = 65558;
        public final static int ENDLESS_DIAMOND_TURN_5 = 65559;
        /**
         * Must equal the number of regions initchoosemodel fills; a constant at or above 65536 +
         * __SIZE would index past that array.
         */
        public final static int __SIZE = 24;

    }

    /**
     * Constants for component 2, with values from 131072 (2 << 16) to 131084.
     */
    public static class cover {
        public final static int __ID = 2;
        public final static int BACKGROUND = 131072;
        public final static int MORE_1 = 131073;
        public final static int MORE_2 = 131074;
        public final static int MUSIC_DISABLED = 131075;
        public final static int MUSIC_ENABLED = 131076;
        public final static int RESUME_1 = 131077;
        public final static int RESUME_2 = 131078;
        public final static int SCORE_1 = 131079;
        public final static int SCORE_2 = 131080;
        public final static int SHARE = 131081;
        public final static int START_1 = 131082;
        public final static int START_2 = 131083;
        public final static int TITLE = 131084;
        public final static int __SIZE = 13;

    }

    /**
     * Constants for component 3, with values from 196608 (3 << 16) to 196764. The declaration
     * order differs from numeric order in a few places (GO_1 and GOODJOB, the PROGRESS constants),
     * and each low part must stay below 65536 or it would change the id bits.
     */
    public static class game {
        public final static int __ID = 3;
        public final static int BG_1 = 196608;
        public final static int BG_2 = 196609;
        public final static int BG_3 = 196610;
        public final static int BG_4 = 196611;
        public final static int BG_5 = 196612;
        public final static int BG_6 = 196613;
        public final static int BIGEXPLOSION_1 = 196614;
        public final static int BIGEXPLOSION_2 = 196615;
        public final static int BIGEXPLOSION_3 = 196616;
        public final static int BIGEXPLOSION_4 = 196617;
        public final static int BIGEXPLOSION_5 = 196618;
        public final static int BLUE_1 = 196619;
        public final static int BLUE_2 = 196620;
        public final static int BLUE_3 = 196621;
        public final static int BLUE_4 = 196622;
        public final static int BLUE_5 = 196623;
        public final static int BLUE_TURN_1 = 196624;
        public final static int BLUE_TURN_2 = 196625;
        public final static int BLUE_TURN_3 = 196626;
        public final static int BLUE_TURN_4 = 196627;
        public final static int EXCELLENT = 196628;
        public final static int EXIT_1 = 196629;
        public final static int EXIT_2 = 196630;
        public final static int EXPLOSION_1 = 196631;
        public final static int EXPLOSION_2 = 196632;
        public final static int EXPLOSION_3 = 196633;
        public final static int EXPLOSION_4 = 196634;
        public final static int EXPLOSION_5 = 196635;
        public final static int FIREBALL_TURN_1 = 196636;
        public final static int FIREBALL_TURN_2 = 196637;
        public final static int FIREBALL_TURN_3 = 196638;
        public final static int FIREBALL_TURN_4 = 196639;
        public final static int FOUR_MERGE = 196640;
        public final static int GAMEPAUSED = 196641;
        public final static int GOODJOB = 196643;
        public final static int GO_1 = 196642;
        public final static int GREEN_1 = 196644;
        public final static int GREEN_2 = 196645;
        public final static int GREEN_3 = 196646;
        public final static int GREEN_4 = 196647;
        public final static int GREEN_5 = 196648;
        public final static int GREEN_TURN_1 = 196649;
        public final static int GREEN_TURN_2 = 196650;
        public final static int GREEN_TURN_3 = 196651;
        public final static int GREEN_TURN_4 = 196652;
        public final static int HINT_1 = 196653;
        public final static int HINT_2 = 196654;
        public final static int JEWEL_BLUE1_HD = 196655;
        public final static int JEWEL_GREEN2_HD = 196656;
        public final static int JEWEL_ORANGE3_HD = 196657;
        public final static int JEWEL_PURPLE4_HD = 196658;
        public final static int JEWEL_RED5_HD = 196659;
        public final static int JEWEL_WHITE6_HD = 196660;
        public final static int JEWEL_YELLOW7_HD = 196661;
        public final static int LEVEL = 196662;
        public final static int LEVEL0 = 196663;
        public final static int LEVEL1 = 196664;
        public final static int LEVEL2 = 196665;
        public final static int LEVEL3 = 196666;
        public final static int LEVEL4 = 196667;
        public final static int LEVEL5 = 196668;
        public final static int LEVEL6 = 196669;
        public final static int LEVEL7 = 196670;
        public final static int LEVEL8 = 196671;
        public final static int LEVEL9 = 196672;
        public final static int LEVELCOMPLETE = 196673;
        public final static int LEVELGO = 196674;
        public final static int LEVELGO_0 = 196675;
        public final static int LEVELGO_1 = 196676;
        public final static int LEVELGO_2 = 196677;
        public final static int LEVELGO_3 = 196678;
        public final static int LEVELGO_4 = 196679;
        public final static int LEVELGO_5 = 196680;
        public final static int LEVELGO_6 = 196681;
        public final static int LEVELGO_7 = 196682;
        public final static int LEVELGO_8 = 196683;
        public final static int LEVELGO_9 = 196684;
        public final static int N0 = 196685;
        public final static int N1 = 196686;
        public final static int N2 = 196687;
        public final static int N3 = 196688;
        public final static int N4 = 196689;
        public final static int N5 = 196690;
        public final static int N6 = 196691;
        public final static int N7 = 196692;
        public final static int N8 = 196693;
        public final static int N9 = 196694;
        public final static int NOMOVE = 196695;
        public final static int ORANGE_1 = 196696;
        public final static int ORANGE_2 = 196697;
        public final static int ORANGE_3 = 196698;
        public final static int ORANGE_4 = 196699;
        public final static int ORANGE_5 = 196700;
        public final static int ORANGE_TURN_1 = 196701;
        public final static int ORANGE_TURN_2 = 196702;
        public final static int ORANGE_TURN_3 = 196703;
        public final static int ORANGE_TURN_4 = 196704;
        public final static int PAUSE_1 = 196705;
        public final static int PAUSE_2 = 196706;
        public final static int PEFECT = 196707;
        public final static int POINT0 = 196708;
        public final static int POINT1 = 196709;
        public final static int POINT2 = 196710;
        public final static int POINT3 = 196711;
        public final static int POINT4 = 196712;
        public final static int POINT5 = 196713;
        public final static int POINT6 = 196714;
        public final static int POINT7 = 196715;
        public final static int POINT8 = 196716;
        public final static int POINT9 = 196717;
        public final static int PROGRESSBAR_LEFT = 196721;
        public final static int PROGRESSBAR_MIDDLE = 196722;
        public final static int PROGRESSBAR_RIGHT = 196723;
        public final static int PROGRESS_BOTTOM = 196718;
        public final static int PROGRESS_BOTTOM__REMIND_1 = 196719;
        public final static int PROGRESS_BOTTOM__REMIND_2 = 196720;
        public final static int PROMPT = 196724;
        public final static int PURPLE_1 = 196725;
        public final static int PURPLE_2 = 196726;
        public final static int PURPLE_3 = 196727;
        public final static int PURPLE_4 = 196728;
        public final static int PURPLE_5 = 196729;
        public final static int PURPLE_TURN_1 = 196730;
        public final static int PURPLE_TURN_2 = 196731;
        public final static int PURPLE_TURN_3 = 196732;
        public final static int PURPLE_TURN_4 = 196733;
        public final static int RED_1 = 196734;
        public final static int RED_2 = 196735;
        public final static int RED_3 = 196736;
        public final static int RED_4 = 196737;
        public final static int RED_5 = 196738;
        public final static int RED_TURN_1 = 196739;
        public final static int RED_TURN_2 = 196740;
        public final static int RED_TURN_3 = 196741;
        public final static int RED_TURN_4 = 196742;
        public final static int RESUME_1 = 196743;
        public final static int RESUME_2 = 196744;
        public final static int SELECTED = 196745;
        public final static int TIMEUP = 196746;
        public final static int WHITE_1 = 196747;
        public final static int WHITE_2 = 196748;
        public final static int WHITE_3 = 196749;
        public final static int WHITE_4 = 196750;
        public final static int WHITE_5 = 196751;
        public final static int WHITE_TURN_1 = 196752;
        public final static int WHITE_TURN_2 = 196753;
        public final static int WHITE_TURN_3 = 196754;
        public final static int WHITE_TURN_4 = 196755;
        public final static int YELLOW_1 = 196756;
        public final static int YELLOW_2 = 196757;
        public final static int YELLOW_3 = 196758;
        public final static int YELLOW_4 = 196759;
        public final static int YELLOW_5 = 196760;
        public final static int YELLOW_TURN_1 = 196761;
        public final static int YELLOW_TURN_2 = 196762;
        public final static int YELLOW_TURN_3 = 196763;
        public final static int YELLOW_TURN_4 = 196764;
        /**
         * Must match the length of the game region array; the low 16 bits of every game constant
         * must stay below this value.
         */
        public final static int __SIZE = 157;

    }

    /**
     * Constants for component 4, with values from 262144 (4 << 16) to 262166 and no gaps.
     */
    public static class gameover {
        public final static int __ID = 4;
        public final static int GAMEOVER_BG = 262144;
        public final static int GAMEOVER_TITLE = 262145;
        public final static int MOREGAMEOVER_1 = 262146;
        public final static int MOREGAMEOVER_2 = 262147;
        public final static int NAME = 262148;
        public final static int RETRY_1 = 262149;
        public final static int RETRY_2 = 262150;
        public final static int SCORE_0 = 262151;
        public final static int SCORE_1 = 262152;
        public final static int SCORE_2 = 262153;
        public final static int SCORE_3 = 262154;
        public final static int SCORE_4 = 262155;
        public final static int SCORE_5 = 262156;
        public final static int SCORE_6 = 262157;
        public final static int SCORE_7 = 262158;
        public final static int SCORE_8 = 262159;
        public final static int SCORE_9 = 262160;
        public final static int SCORE_GAMEOVER_1 = 262162;
        public final static int SCORE_GAMEOVER_2 = 262163;
        public final static int SCORE__60_145 = 262161;
        public final static int SHARE = 262164;
        public final static int SUBMIT_1 = 262165;
        public final static int SUBMIT_2 = 262166;
        /**
         * 23 slots, one for each of the 23 values from 262144 to 262166, each filled by
         * initgameover.
         */
        public final static int __SIZE = 23;

    }

}
