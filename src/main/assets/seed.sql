-- Seed data, run once by GlobalApplication after DatabaseAdapter.createDatabase.
-- Curve ids 1..5 line up with the previews curve1..curve5.
INSERT INTO CurveMaster VALUES (1, 3, 2, 3, 2, 'Warm');
INSERT INTO CurveMaster VALUES (2, 3, 2, 3, 2, 'Cool');
INSERT INTO CurveMaster VALUES (3, 2, 2, 2, 2, 'Fade');
INSERT INTO CurveMaster VALUES (4, 4, 4, 4, 2, 'Punch');
INSERT INTO CurveMaster VALUES (5, 2, 2, 2, 2, 'Invert');
INSERT INTO RPointMaster (CurveID, XValue, YValue) VALUES
    (1, 0, 0),
    (1, 128, 160),
    (1, 255, 255),
    (2, 0, 0),
    (2, 128, 100),
    (2, 255, 230),
    (3, 0, 40),
    (3, 255, 230),
    (4, 0, 0),
    (4, 64, 40),
    (4, 192, 215),
    (4, 255, 255),
    (5, 0, 255),
    (5, 255, 0);
INSERT INTO GPointMaster (CurveID, XValue, YValue) VALUES
    (1, 0, 0),
    (1, 255, 255),
    (2, 0, 0),
    (2, 255, 255),
    (3, 0, 40),
    (3, 255, 230),
    (4, 0, 0),
    (4, 64, 40),
    (4, 192, 215),
    (4, 255, 255),
    (5, 0, 255),
    (5, 255, 0);
INSERT INTO BPointMaster (CurveID, XValue, YValue) VALUES
    (1, 0, 0),
    (1, 128, 100),
    (1, 255, 230),
    (2, 0, 0),
    (2, 128, 160),
    (2, 255, 255),
    (3, 0, 40),
    (3, 255, 230),
    (4, 0, 0),
    (4, 64, 40),
    (4, 192, 215),
    (4, 255, 255),
    (5, 0, 255),
    (5, 255, 0);
INSERT INTO RGBPointMaster (CurveID, XValue, YValue) VALUES
    (1, 0, 0),
    (1, 255, 255),
    (2, 0, 0),
    (2, 255, 255),
    (3, 0, 0),
    (3, 255, 255),
    (4, 0, 0),
    (4, 255, 255),
    (5, 0, 0),
    (5, 255, 255);
INSERT INTO StickerCategoryMaster VALUES (1, 'Hearts'), (2, 'Stars'), (3, 'Bubbles');
INSERT INTO StickerMaster VALUES
    (1, 1, 'Heart 1', '1.png'),
    (2, 1, 'Heart 2', '2.png'),
    (3, 1, 'Heart 3', '3.png'),
    (4, 2, 'Star 1', '1.png'),
    (5, 2, 'Star 2', '2.png'),
    (6, 2, 'Star 3', '3.png'),
    (7, 3, 'Bubble 1', '1.png'),
    (8, 3, 'Bubble 2', '2.png'),
    (9, 3, 'Bubble 3', '3.png');
CREATE TABLE IF NOT EXISTS AppMaster(AMID INTEGER, DAID INTEGER, PackageName Text, AppName Text, IconPath Text, FullScreenPath Text, Category Text, Status Text);
CREATE TABLE IF NOT EXISTS TodayTrandingMaster(TTID INTEGER, AMID INTEGER);
INSERT INTO AppMaster VALUES
    (1, 1, 'com.example.collagemaker', 'Collage Maker', 'http://photolab.example/AllApps/icons/1.png', 'http://photolab.example/AllApps/full/1.png', 'Photo', '1'),
    (2, 1, 'com.example.framestudio', 'Frame Studio', 'http://photolab.example/AllApps/icons/2.png', 'http://photolab.example/AllApps/full/2.png', 'Photo', '1'),
    (3, 1, 'com.example.stickerbook', 'Sticker Book', 'http://photolab.example/AllApps/icons/3.png', 'http://photolab.example/AllApps/full/3.png', 'Fun', '1'),
    (4, 1, 'com.example.fontcard', 'Font Card', 'http://photolab.example/AllApps/icons/4.png', 'http://photolab.example/AllApps/full/4.png', 'Design', '1');
INSERT INTO TodayTrandingMaster VALUES (1, 1), (2, 3);
